/*
 * Handles the mouse for a toolbar button: entering marks it entered and shows its hint, leaving
 * hides the hint and clears the pressed look, and a press followed by a release runs the button's
 * action. The offset field is 1 while the button is drawn pressed, and release checks it to decide
 * whether to act.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MyButtonMouseListener extends MouseAdapter
{
  private final Dft.MyButton button;

  MyButtonMouseListener( Dft.MyButton button)
  {
    this.button = button;
  }

  public void mouseEntered( MouseEvent me)
  {
    button.isEntered = true;
    // A button pressed, left and re-entered while still held gets its pressed look back.
    if ( button.isPressed)
    {
      button.offset = 1;
      button.repaint();
    }
    button.dft.hint.set( button.dft.langHint[button.butn],
                         button.xPos + 5,
                         button.yPos +
                         button.dft.toolBarHeight - 1);
    button.dft.hint.setVisible( true);
  }

  public void mouseExited( MouseEvent me)
  {
    button.isEntered = false;
    // Clearing offset even while pressed means a release outside the button runs no action.
    button.offset = 0;
    button.repaint();
    button.dft.hint.setVisible( false);
  }

  public void mousePressed( MouseEvent me)
  {
    button.isPressed = true;
    button.offset = 1;
    button.repaint();
  }

  public void mouseReleased( MouseEvent me)
  {
    button.isPressed = false;
    // Offset is 1 here only if the pointer is still on the button or came back onto it.
    if ( button.offset == 1)
    {
      button.butnAction( button.butn);
      button.offset = 0;
      button.repaint();
    }
  }
}
