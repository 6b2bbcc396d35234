/*
 * Highlights a list slot while the pointer is over it, and on a press hands the list the slot's
 * absolute item index.
 */
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotMouseListener extends MouseAdapter
{
  private final Dft.MyList.Slot slot;

  SlotMouseListener( Dft.MyList.Slot slot)
  {
    this.slot = slot;
  }

  public void mouseEntered( MouseEvent e)
  {
    slot.setBackground( slot.list.dft.selColor);
    slot.repaint();
  }

  public void mouseExited( MouseEvent e)
  {
    slot.setBackground( Color.white);
    slot.repaint();
  }

  public void mousePressed( MouseEvent e)
  {
    // The slot's position plus the list's top gives the item, e.g. slot 2 with top 10 processes
    // item 12.
    slot.list.process( slot.ident + slot.list.top);
  }
}
