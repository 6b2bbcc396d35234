/*
 * Mouse listener for the frame's base panel: a press on the panel dismisses open popups and
 * restores the info text for the current tree focus. If the search-name list is showing, it is
 * hidden first, the node selection is cleared and the tree is reloaded, so the panel returns to
 * its plain tree view.
 */
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BasePanelMouseListener extends MouseAdapter
{
  private final Dft.MyFrame.BasePanel panel;

  BasePanelMouseListener( Dft.MyFrame.BasePanel panel)
  {
    this.panel = panel;
  }

  public void mousePressed(MouseEvent e)
  {
    if ( panel.frame.dft.snList.isVisible())
    {
      panel.frame.dft.snList.setVisible( false);
      // Only selections at or above iOffset are cleared to white; lower selected nodes keep their
      // colour and index.
      if ( panel.frame.dft.selectedNode >= panel.frame.dft.iOffset)
      {
        panel.frame.dft.nodeList[panel.frame.dft.selectedNode].setBackground( Color.white);
        panel.frame.dft.selectedNode = -1;
      }
      panel.frame.dft.treeNode = 0;
      // The second argument is derived from nodeCount; for example, 7 nodes give (7+1)/2 = 4.
      panel.frame.dft.loadTree( panel.frame.dft.treeFocus, (panel.frame.dft.nodeCount+1)/2);
    }
    panel.frame.dft.infoText.setText( panel.frame.dft.getInfo( panel.frame.dft.treeFocus));
    panel.frame.dft.about.setVisible( false);
    panel.frame.dft.help.setVisible( false);
    panel.frame.dft.notes.setVisible( false);
    panel.frame.dft.picture.setVisible( false);
    panel.frame.dft.search.setVisible( false);
    panel.frame.dft.lgSelector.setVisible( false);
    // dbSelector is only hidden when multiDb is set.
    if ( panel.frame.dft.multiDb)
    {
      panel.frame.dft.dbSelector.setVisible( false);
    }
    panel.frame.dft.filter.setVisible( false);
  }
}
