/*
 * Starts Dft on the example data files through a proxy stub, then drives it by dispatching
 * synthetic mouse, action, window and adjustment events straight to its components. Each test
 * checks node refs, history, texts and visibility. start has to come first in each test, because
 * init builds the frame and loads the first database. The helpers reach components through Dft's
 * fields or through the frame's base panel.
 */
import static org.junit.Assert.*;

import java.applet.*;
import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import org.junit.Test;

public class DftTest
{
  static final int IN = MouseEvent.MOUSE_ENTERED, OUT = MouseEvent.MOUSE_EXITED;
  static final int DOWN = MouseEvent.MOUSE_PRESSED, UP = MouseEvent.MOUSE_RELEASED;

  // As the host starts it, on the example's files.
  static Dft start( String db) throws Exception
  {
    Dft d = new Dft();
    // One proxy serves as both stub and context. getParameter answers only "db", so charset is
    // null and UTF-8 is used, and the code base is the working directory. Any other call returns
    // the proxy itself, which is how getAppletContext gets the context.
    d.setStub( (AppletStub) Proxy.newProxyInstance( null, new Class<?>[] { AppletStub.class, AppletContext.class},
      ( p, m, a) -> switch ( m.getName())
      {
        case "getParameter" -> "db".equals( a[0]) ? db : null;
        case "getCodeBase" -> new File( ".").toURI().toURL();
        case "getImage" -> Toolkit.getDefaultToolkit().getImage( (URL) a[0]);
        default -> p;
      }));
    d.init();
    return d;
  }

  static void mouse( Component c, int... ids)
  {
    for ( int id : ids)
    {
      // Each event is at (1,1) with click count 1, which is inside any nonempty component.
      c.dispatchEvent( new MouseEvent( c, id, 0, 0, 1, 1, 1, false, 1));
    }
  }

  static void button( Dft d, int b, int... ids)
  {
    // Buttons are direct children of the base panel; button 3 never exists and button 5 exists
    // only with several databases, so those numbers may match nothing.
    for ( Component c : ((Container) d.window.getComponent( 0)).getComponents())
    {
      if ( c instanceof Dft.MyButton && ((Dft.MyButton) c).butn == b)
      {
        mouse( c, ids);
      }
    }
  }

  static void enter( TextField f, String s)
  {
    // The listener reads the action command, so the text reaches it without being typed into the
    // field.
    f.dispatchEvent( new ActionEvent( f, ActionEvent.ACTION_PERFORMED, s));
  }

  static String refs( Dft d)
  {
    // All 14 indiRefs, each after a space: the tree in pre-order, then the list column.
    return Arrays.stream( d.nodeList).map( n -> " " + n.indiRef).reduce( "", String::concat);
  }

  @Test
  public void launcherAndWindow() throws Exception
  {
    Dft d = start( "example/family.dat");
    mouse( d, IN);
    assertEquals( d.handCursor, d.getCursor());
    mouse( d, DOWN, UP);
    d.window.dispatchEvent( new WindowEvent( d.window, WindowEvent.WINDOW_CLOSING));
    assertFalse( d.window.isShowing());
    // Dragged out and back: re-shown, not reloaded.
    d.treeFocus = 6;
    mouse( d, DOWN, OUT, IN, UP);
    assertTrue( d.window.isShowing() && d.nodeList[0].indiRef == 5);
    d.window.setState( Frame.ICONIFIED);
    d.window.dispatchEvent( new WindowEvent( d.window, WindowEvent.WINDOW_ICONIFIED));
    // Lets the events already queued run before the click.
    EventQueue.invokeAndWait( () -> {});
    mouse( d, DOWN, UP);
    assertTrue( d.window.isShowing() && d.window.getState() == Frame.NORMAL);
  }

  @Test
  public void dataAndParsing() throws Exception
  {
    // All records, the hints' behind a two-byte length prefix.
    assertEquals( 12, start( "example/family.dat").pData.length);
    StringParser s = new StringParser( "a|%b|", "|");
    // count gives the fields not yet read: 3 before reading and 0 once all are taken.
    assertEquals( 3, s.count());
    // The trailing delimiter gives a last empty field.
    assertEquals( "afalsebtruefalse", s.nextField() + s.specialField() + s.nextField() + s.specialField() +
                  s.nextField() + s.moreFields());
    assertEquals( 0, s.count());
  }

  @Test
  public void treeAndBack() throws Exception
  {
    Dft d = start( "example/family.dat");
    // Root 5, with father 6 (parents 8 and 9) and mother 7 (father 10, no mother), and no
    // children.
    assertEquals( " 5 6 8 9 7 10 0 0 0 0 0 0 0 0", refs( d));
    mouse( d.nodeList[2], IN, DOWN);
    // A click in the list column leaves no selection; the next hover must still work.
    mouse( d.nodeList[7], IN, DOWN);
    mouse( d.nodeList[8], IN);
    // Now centred on 6, with parents 8 and 9 and children 5 and 11 in the list column.
    assertEquals( " 6 8 0 0 9 0 0 5 11 0 0 0 0 0", refs( d));
    assertEquals( "Emma Miller\nborn 1993 in York", d.infoText.getText());
    // Three backs bring history to [5], and it shrinks no further.
    button( d, 0, DOWN, UP, DOWN, UP, DOWN, UP);
    assertEquals( "[5]", d.history.toString());
    // Pressing the root opens its notes, ending with its note lines, and its picture.
    mouse( d.nodeList[0], DOWN);
    assertTrue( d.notes.getText().endsWith( "York\n\nTom drew this tree.") && d.picture.isVisible());
    // The popup inhibits hover and clicks.
    mouse( d.nodeList[1], IN, DOWN);
    assertEquals( d.ivory, d.nodeList[1].getBackground());
    assertEquals( 5, d.treeFocus);
  }

  @Test
  public void hintsSearchAndSurnameIndex() throws Exception
  {
    Dft d = start( "example/family.dat");
    mouse( d.owner, IN);
    assertEquals( "Tree owner", d.hint.getText());
    button( d, 1, IN, DOWN, UP);
    assertEquals( "Search", d.hint.getText());
    // Case is ignored, so "EMMA" finds ref 11 and pushes it; the failed search adds nothing.
    enter( d.search, "EMMA");
    enter( d.search, "nobody");
    assertEquals( "[5, 11]", d.history.toString());
    // A release outside the button fires nothing.
    button( d, 2, IN, DOWN, OUT, UP);
    assertFalse( d.hint.isVisible() || d.filter.isVisible());
    // An empty filter matches every surname; slot 1's surname fills the list column, and a press
    // on the base panel closes the list.
    button( d, 2, DOWN, UP);
    enter( d.filter, "");
    mouse( d.snList.slots[1], DOWN);
    mouse( d.nodeList[8], IN, DOWN);
    mouse( d.window.getComponent( 0), DOWN);
    assertFalse( d.snList.isVisible());
    assertEquals( 7, d.nodeList[7].indiRef);
    // Any vector can be listed: scrolling to 2 puts field 2 of person 5 in the first slot.
    d.snList.setItems( d.pData[5]);
    d.snList.bar.dispatchEvent( new AdjustmentEvent( d.snList.bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                                     AdjustmentEvent.TRACK, 2));
    assertEquals( "born 1990 in York", d.snList.slots[0].getText());
  }

  @Test
  public void selectorsAndPopups() throws Exception
  {
    Dft d = start( "example/family.dat,example/family2.dat");
    // Choosing language 1 switches the hints; choosing database 1 reloads the title and resets
    // history.
    button( d, 4, DOWN, UP);
    mouse( d.lgSelector.slots[1], DOWN);
    assertEquals( "Suchen", d.langHint[1]);
    mouse( d.nodeList[1], DOWN);
    button( d, 5, DOWN, UP);
    mouse( d.dbSelector.slots[1], DOWN);
    assertEquals( "The Baker family", d.owner.getText());
    assertEquals( "[5]", d.history.toString());
    // Buttons 6 and 7 open help and about, and a press on the base panel then closes every popup.
    button( d, 6, DOWN, UP);
    button( d, 7, DOWN, UP);
    assertTrue( d.help.isVisible() && d.about.getText().startsWith( "A second"));
    mouse( d.window.getComponent( 0), DOWN);
    assertFalse( d.inhibit());
  }
}
