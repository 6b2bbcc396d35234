/*
 * Ties the frame's window events to the Dft applet: closing hides the frame, minimising disposes
 * it, and the closed event, which AWT fires after dispose, stops the Dft.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MyFrameWindowListener extends WindowAdapter
{
  private final Dft.MyFrame frame;

  MyFrameWindowListener( Dft.MyFrame frame)
  {
    this.frame = frame;
  }

  public void windowClosing( WindowEvent e)
  {
    frame.setVisible( false);
  }

  public void windowClosed( WindowEvent e)
  {
    frame.dft.stop();
  }

  public void windowIconified( WindowEvent e)
  {
    frame.dispose();
  }
}
