/*
 * Makes the Dft component act as a push button by tracking whether the pointer is inside it and
 * whether it was pressed there. A release counts as a click only when both flags hold, and it then
 * calls showDFT; any other release just re-shows the window if it is hidden.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DftMouseListener extends MouseAdapter
{
  private final Dft dft;

  DftMouseListener( Dft dft)
  {
    this.dft = dft;
  }

  public void mouseEntered( MouseEvent me)
  {
    dft.isEntered = true;
    dft.setCursor( dft.handCursor);
    dft.repaint();
  }

  public void mouseExited( MouseEvent me)
  {
    dft.isEntered = false;
    // Leaving the component clears isPressed, so dragging out and releasing cancels the click.
    dft.isPressed = false;
    dft.setCursor( dft.defaultCursor);
    dft.repaint();
  }

  public void mousePressed( MouseEvent me)
  {
    dft.isPressed = true;
    dft.setCursor( dft.defaultCursor);
    dft.repaint();
  }

  public void mouseReleased( MouseEvent me)
  {
    if ( (dft.isPressed) && (dft.isEntered))
    {
      dft.isPressed = false;
      dft.repaint();
      dft.showDFT();
    }
    else
    {
      if ( !dft.window.isShowing())
      {
        dft.window.show();
      }
    }
  }
}
