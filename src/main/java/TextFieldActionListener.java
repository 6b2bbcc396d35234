/*
 * Handles Enter in the search and filter fields by scanning the people, records 5 onward, without
 * regard to case. A search jumps to the first person whose full name contains the text and pushes
 * that person onto history. A filter gathers distinct surnames that contain the text, in
 * first-seen order, into the surname list, so an empty filter lists them all. Either one beeps
 * when nothing matches.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class TextFieldActionListener implements ActionListener
{
  private final Dft dft;

  TextFieldActionListener( Dft dft)
  {
    this.dft = dft;
  }

  public void actionPerformed( ActionEvent e)
  {
    boolean searching = e.getSource() == dft.search;
    String t = e.getActionCommand().toLowerCase();
    Vector<String> v = new Vector<>();

    for ( int i = 5; i < dft.pData.length; i++)
    {
      String s = dft.pData[i].get( 0);
      if ( searching && dft.name( i).toLowerCase().contains( t))
      {
        dft.search.setVisible( false);
        dft.push( i);
        dft.focus( i);
        return;
      }
      if ( s.toLowerCase().contains( t) && !v.contains( s))
      {
        v.add( s);
      }
    }
    if ( searching || v.isEmpty())
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    dft.filter.setVisible( false);
    dft.snList.setItems( v);
    dft.snList.setVisible( true);
  }
}
