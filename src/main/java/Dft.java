/*
 * Shows a family tree read from text files: the applet paints itself as a button bearing the
 * data's title, and its frame holds a three-generation tree, a children column, an info box and
 * hidden pop-ups. init splits the db parameter on commas, builds the frame, then readDb loads one
 * file whose lines, split on |, become records: 0 title, 1 about text, 2 languages, 3 hints and 4
 * help per language, and from 5 on individuals. focus fills the tree through loadTree and showList
 * and sets the info text. The frame must exist before readDb, which writes into its widgets.
 */
import java.applet.Applet;
import java.awt.*;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

public class Dft extends Applet
{
  MyFrame window;
  MyList snList, lgSelector, dbSelector;
  TextArea about, help, notes, infoText;
  Picture picture;
  TextField search, filter;
  Hint hint;
  TreeOwner owner;
  /**
   * Slots 0-6 hold the tree in loadTree's order and slots 7-13 the children column, so the size is
   * 2 * nodeCount.
   */
  TreeNode[] nodeList = new TreeNode[14];
  Indi[] pData;
  Indi db;
  String[] langHint;
  Vector<Integer> history;
  Color selColor = Color.orange, ivory = new Color( 255, 255, 240);
  Cursor handCursor = new Cursor( Cursor.HAND_CURSOR), defaultCursor = Cursor.getDefaultCursor();
  boolean multiDb, isEntered, isPressed;
  /**
   * iOffset is the first children-column slot; nodeCount is both the tree size and the children
   * rows, and the layout string "4213657" assumes 7.
   */
  int selectedNode, iOffset = 7, nodeCount = 7, treeFocus, treeNode, kidCount, toolBarHeight = 24;

  public void init()
  {
    db = new Indi( getParameter( "db"), ",");
    // Must be set before MyFrame is built, as it decides whether dbSelector and button 5 exist.
    multiDb = db.size() > 1;
    window = new MyFrame();
    readDb( 0);
    addMouseListener( new DftMouseListener( this));
  }

  public void paint( Graphics g)
  {
    g.setColor( isEntered ? selColor : Color.lightGray);
    // Drawn sunken only while the pointer is over the applet and pressed.
    g.fill3DRect( 0, 0, getWidth(), getHeight(), !( isEntered && isPressed));
    g.setColor( Color.black);
    g.drawString( pData[0].get( 0), 8, getHeight()/2 + 5);
  }

  public void stop()
  {
    window.setVisible( false);
    // Un-minimised for the launcher.
    window.setState( Frame.NORMAL);
  }

  void showDFT()
  {
    focus( treeFocus);
    window.setVisible( true);
  }

  void readDb( int n)
  {
    Vector<Indi> v = new Vector<>();
    String c = getParameter( "charset");

    try ( MyDataInputStream in = new MyDataInputStream( new URL( getCodeBase(), db.get( n)).openStream()))
    {
      for ( String s; ( s = in.getLine( c == null ? "UTF-8" : c)) != null; )
      {
        v.add( new Indi( s, "|"));
      }
    }
    catch ( IOException e)
    {}
    pData = v.toArray( new Indi[0]);
    history = new Vector<>();
    // History starts at record 5, the first individual, so Back beeps there.
    history.add( 5);
    lgSelector.setItems( pData[2]);
    setLanguage( 0);
    about.setText( String.join( "\n", pData[1]));
    owner.setText( pData[0].get( 0));
    window.setTitle( pData[0].get( 0));
    repaint();
    focus( 5);
  }

  void setLanguage( int n)
  {
    // Entry n of record 3 split on ; gives one hint per button, and each button draws the first
    // letter of hint b, so at least 8 entries are needed.
    langHint = new Indi( pData[3].get( n), ";").toArray( new String[0]);
    help.setText( pData[4].get( n));
    // The buttons' letters.
    window.getComponent( 0).repaint();
  }

  void focus( int ref)
  {
    treeNode = 0;
    loadTree( ref, (nodeCount + 1)/2);
    infoText.setText( getInfo( ref));
  }

  // Pre-order: ref at row slot, father above, mother below, the gap halving.
  void loadTree( int ref, int slot)
  {
    // d is half the lowest set bit of slot: slot 4 gives d 2, so 2 and 6; slot 2 gives 1, so 1 and
    // 3; slot 1 gives 0 and stops, making seven calls.
    int d = (slot & -slot)/2;

    nodeList[treeNode++].set( ref);
    // Only the first call, the focused person, sets treeFocus and fills the children column from
    // field 5.
    if ( treeNode == 1)
    {
      Indi kids = new Indi( pData[ref].get( 5), ",");
      treeFocus = ref;
      kidCount = kids.size();
      showList( kids);
    }
    if ( d > 0)
    {
      // Refs below 5 are not individuals, so their parents become 0, which set shows as blank;
      // field 3 goes above, field 4 below.
      loadTree( ref < 5 ? 0 : Integer.parseInt( pData[ref].get( 3)), slot - d);
      loadTree( ref < 5 ? 0 : Integer.parseInt( pData[ref].get( 4)), slot + d);
    }
  }

  void showList( Vector<String> refs)
  {
    for ( int i = 0; i < nodeCount; i++)
    {
      // Only the first 7 children are shown; unused rows get 0 and show blank.
      nodeList[iOffset + i].set( i < refs.size() ? Integer.parseInt( refs.get( i)) : 0);
    }
  }

  String name( int ref)
  {
    return pData[ref].get( 1) + " " + pData[ref].get( 0);
  }

  String getInfo( int ref)
  {
    return name( ref) + "\n" + pData[ref].get( 2);
  }

  void push( int ref)
  {
    history.add( ref);
  }

  void showNotes( int ref)
  {
    Indi p = pData[ref];

    // The notes are the record's fields from index 6 on, one per line.
    notes.setText( getInfo( ref) + "\n\n" + String.join( "\n", p.subList( 6, p.size())));
    notes.setVisible( true);
    // The picture pane opens only when the record had a special field.
    if ( p.pic != null)
    {
      picture.image = getImage( getCodeBase(), p.pic);
      picture.setVisible( true);
    }
  }

  boolean inhibit()
  {
    // dbSelector is created only when multiDb, so it is checked only then.
    return about.isVisible() || help.isVisible() || notes.isVisible() || picture.isVisible() ||
           search.isVisible() || filter.isVisible() || lgSelector.isVisible() ||
           ( multiDb && dbSelector.isVisible());
  }

  // A record, or a field, split on d; a special field names a picture.
  static class Indi extends Vector<String>
  {
    String pic;

    Indi( String s, String d)
    {
      StringParser p = new StringParser( s, d);

      while ( p.moreFields())
      {
        String f = p.nextField();
        // A special field's text becomes pic rather than an entry, so pic stays null when there is
        // none.
        if ( p.specialField())
        {
          pic = f;
        }
        else
        {
          add( f);
        }
      }
    }
  }

  class MyFrame extends Frame
  {
    Dft dft = Dft.this;

    MyFrame()
    {
      add( new BasePanel());
      pack();
      addWindowListener( new MyFrameWindowListener( this));
    }

    class BasePanel extends Panel
    {
      MyFrame frame = MyFrame.this;

      BasePanel()
      {
        // Null layout: every child is placed by setBounds.
        super( null);
        setPreferredSize( new Dimension( 600, 292));
        // Above the tree, leaving column 1 free for background clicks.
        hint = put( new Hint(), 0, 0, 0, 0);
        // Added before the tree nodes, so AWT's z-order draws them above; about and help share x
        // 300-600, while notes and picture split it.
        about = put( text(), 300, toolBarHeight, 300, 168);
        help = put( text(), 300, toolBarHeight, 300, 168);
        notes = put( text(), 300, toolBarHeight, 150, 168);
        picture = put( new Picture(), 450, toolBarHeight, 150, 168);
        // search and filter sit just below buttons 1 and 2.
        search = put( new TextField(), toolBarHeight, toolBarHeight, 150, toolBarHeight);
        filter = put( new TextField(), 48, toolBarHeight, 150, toolBarHeight);
        search.addActionListener( new TextFieldActionListener( Dft.this));
        filter.addActionListener( new TextFieldActionListener( Dft.this));
        snList = put( new MyList(), 150, 48, 150, 100);
        lgSelector = put( new MyList(), 450, toolBarHeight, 150, 100);
        if ( multiDb)
        {
          dbSelector = put( new MyList(), 450, toolBarHeight, 150, 100);
          dbSelector.setItems( db);
        }
        // Buttons 0-2, the owner, then 4-7 at the right.
        for ( int b = 0, x = 0; b < 8; b++)
        {
          if ( b == 3)
          {
            // r is where the right-hand buttons begin: 600 - 4*24 = 504 with a db selector, else
            // 528; the owner label fills from x to r.
            int r = 600 - (multiDb ? 4 : 3) * toolBarHeight;
            add( owner = new TreeOwner());
            owner.setBounds( owner.x = x, 0, owner.w = r - x, toolBarHeight);
            x = r;
          }
          else if ( b != 5 || multiDb)
          {
            add( new MyButton( b, x));
            x += toolBarHeight;
          }
        }
        for ( int i = 0; i < 2 * nodeCount; i++)
        {
          // Row: the slot in loadTree's order; column: the generation.
          int s = i < iOffset ? "4213657".charAt( i) - '0' : i - iOffset + 1;
          add( nodeList[i] = new TreeNode( i));
          nodeList[i].setBounds( i < iOffset ? 450 - 150 * Integer.numberOfTrailingZeros( s) : 0,
                                 toolBarHeight * s, 150, toolBarHeight);
        }
        add( infoText = text());
        // Sits below row 7, whose bottom is 24 * 8 = 192.
        infoText.setBounds( 0, 192, 600, 100);
        addMouseListener( new BasePanelMouseListener( this));
      }

      <T extends Component> T put( T c, int x, int y, int w, int h)
      {
        add( c);
        c.setBounds( x, y, w, h);
        // Each pop-up starts hidden and is shown on demand.
        c.setVisible( false);
        return c;
      }

      TextArea text()
      {
        TextArea t = new TextArea();
        t.setEditable( false);
        return t;
      }
    }
  }

  class Hint extends Label
  {
    Hint()
    {
      setBackground( Color.yellow);
    }

    void set( String s, int x, int y)
    {
      setText( s);
      Dimension d = getPreferredSize();
      // x is clamped so the label's right edge stays within its parent.
      setBounds( Math.min( x, getParent().getWidth() - d.width), y, d.width, d.height);
    }
  }

  class Picture extends Canvas
  {
    Image image;

    public void paint( Graphics g)
    {
      g.drawImage( image, 0, 0, this);
    }
  }

  class MyButton extends Component
  {
    Dft dft = Dft.this;
    int butn, xPos, yPos, offset;
    boolean isEntered, isPressed;

    MyButton( int b, int x)
    {
      butn = b;
      xPos = x;
      setBounds( x, yPos, toolBarHeight, toolBarHeight);
      addMouseListener( new MyButtonMouseListener( this));
    }

    public void paint( Graphics g)
    {
      g.setColor( Color.lightGray);
      // A non-zero offset draws the button sunken and shifts its letter.
      g.fill3DRect( 0, 0, toolBarHeight, toolBarHeight, offset == 0);
      g.setColor( Color.black);
      g.drawString( langHint[butn].substring( 0, 1), 8 + offset, 16 + offset);
    }

    void butnAction( int b)
    {
      if ( b > 0)
      {
        // Entries 0 and 3 are null because button 0 is Back and slot 3 is the owner label; entry 5
        // is null only when button 5 is never created.
        Component c =
          new Component[] { null, search, filter, null, lgSelector, dbSelector, help, about}[b];
        c.setVisible( true);
        c.requestFocus();
      }
      else if ( history.size() > 1)
      {
        // Drops the current entry and refocuses the one before; focus adds nothing to history, so
        // this cannot loop.
        history.remove( history.size() - 1);
        focus( history.lastElement());
      }
      else
      {
        Toolkit.getDefaultToolkit().beep();
      }
    }
  }

  class MyList extends Panel
  {
    Dft dft = Dft.this;
    int top;
    Vector<String> items;
    Slot[] slots = new Slot[5];
    Scrollbar bar = new Scrollbar();

    MyList()
    {
      super( null);
      for ( int i = 0; i < slots.length; i++)
      {
        add( slots[i] = new Slot( i));
      }
      add( bar);
      bar.setBounds( 134, 0, 16, 100);
      bar.addAdjustmentListener( new MyListAdjustmentListener( this));
    }

    void setItems( Vector<String> v)
    {
      items = v;
      top = 0;
      // Scrollbar value 0, visible 5, range 0 to the item count.
      bar.setValues( 0, slots.length, 0, v.size());
      fill();
    }

    // Slot i shows item top + i.
    void fill()
    {
      for ( Slot s : slots)
      {
        s.setText( top + s.ident < items.size() ? items.get( top + s.ident) : "");
      }
    }

    void process( int n)
    {
      // An index past the items, such as an empty slot, is ignored.
      if ( n >= items.size())
      {
        return;
      }
      if ( this == snList)
      {
        Vector<String> v = new Vector<>();
        // Collects individuals whose field 0 equals the chosen item and shows them in the children
        // column; this list stays open.
        for ( int i = 5; i < pData.length; i++)
        {
          if ( pData[i].get( 0).equals( items.get( n)))
          {
            v.add( "" + i);
          }
        }
        showList( v);
        return;
      }
      // The language and db lists close after a choice.
      setVisible( false);
      if ( this == lgSelector)
      {
        setLanguage( n);
      }
      else
      {
        readDb( n);
      }
    }

    class Slot extends Label
    {
      MyList list = MyList.this;
      int ident;

      Slot( int i)
      {
        ident = i;
        // Five 20-pixel slots fill the list's 100-pixel height beside the 16-pixel scrollbar.
        setBounds( 0, 20 * i, 134, 20);
        setBackground( Color.white);
        addMouseListener( new SlotMouseListener( this));
      }
    }
  }

  class TreeOwner extends Label
  {
    Dft dft = Dft.this;
    int x, w;

    TreeOwner()
    {
      super( "", CENTER);
      addMouseListener( new TreeOwnerMouseListener( this));
    }
  }

  class TreeNode extends Label
  {
    Dft dft = Dft.this;
    int nodeRef, indiRef;
    Color bg;

    TreeNode( int n)
    {
      nodeRef = n;
      // Ivory for tree slots, white for the children column.
      setBackground( bg = n < iOffset ? ivory : Color.white);
      addMouseListener( new TreeNodeMouseListener( this));
    }

    void set( int ref)
    {
      indiRef = ref;
      // Refs below 5 are not individuals and show blank.
      setText( ref < 5 ? "" : name( ref));
    }
  }
}
