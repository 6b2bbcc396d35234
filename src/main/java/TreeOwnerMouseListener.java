/*
 * Shows the hint text at index 3 of langHint while the pointer is over the tree owner area, and
 * hides it when the pointer leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeOwnerMouseListener extends MouseAdapter
{
  private final Dft.TreeOwner owner;

  TreeOwnerMouseListener( Dft.TreeOwner owner)
  {
    this.owner = owner;
  }

  public void mouseEntered( MouseEvent me)
  {
    // The hint is centred horizontally on the owner and placed one pixel below the toolbar.
    owner.dft.hint.set( owner.dft.langHint[3],
                        owner.x + owner.w/2, owner.dft.toolBarHeight + 1);
    owner.dft.hint.setVisible( true);
  }

  public void mouseExited( MouseEvent me)
  {
    owner.dft.hint.setVisible( false);
  }
}
