/*
 * Handles hover and click for nodes of a tree view. Hovering moves the single selection, kept as
 * an index into nodeList, from the previous node to this one and shows this node's info text.
 * Pressing either opens notes for the node already in focus, or pushes this node and reloads the
 * tree around it. Nodes with indiRef below 5 only restore their saved background on hover and
 * ignore presses.
 */
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeNodeMouseListener extends MouseAdapter
{
  private final Dft.TreeNode node;

  TreeNodeMouseListener( Dft.TreeNode node)
  {
    this.node = node;
  }

  public void mouseEntered( MouseEvent e)
  {
    // Hover is ignored while inhibited, or while snList is shown and this node lies below iOffset.
    if ( node.dft.inhibit() ||
         ( ( node.dft.snList.isVisible()) && ( node.nodeRef < node.dft.iOffset)))
    {
      return;
    }
    if ( node.indiRef < 5)
    {
      node.setBackground( node.bg);
      return;
    }
    // Nothing selected (-1): this node reverts itself.
    if ( node.dft.selectedNode < 0)
    {
      node.dft.selectedNode = node.nodeRef;
    }
    // The old selection gets back ivory if its index is below iOffset, and white otherwise.
    if ( node.dft.selectedNode < node.dft.iOffset)
    {
      node.dft.nodeList[node.dft.selectedNode].setBackground( node.dft.ivory);
    }
    else
    {
      node.dft.nodeList[node.dft.selectedNode].setBackground( Color.white);
    }
    node.dft.nodeList[node.dft.selectedNode].repaint();
    node.dft.selectedNode = node.nodeRef;
    // The background is saved before highlighting so that it can be restored later.
    node.bg = node.getBackground();
    node.setBackground( node.dft.selColor);
    node.repaint();
    node.dft.infoText.setText( node.dft.getInfo( node.indiRef));
  }

  public void mousePressed( MouseEvent e)
  {
    if ( node.dft.inhibit())
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    if ( node.indiRef < 5)
    {
      return;
    }

    node.dft.hint.setVisible( false);
    // Clicking the node already in focus shows its notes instead of reloading.
    if ( node.indiRef == node.dft.treeFocus)
    {
      node.dft.showNotes( node.dft.treeFocus);
    }
    else
    {
      node.dft.push( node.indiRef);
      node.dft.treeNode = 0;
      // Only a selection at or above iOffset is whitened and reset to -1.
      if ( node.dft.selectedNode >= node.dft.iOffset)
      {
        node.dft.nodeList[node.dft.selectedNode].setBackground( Color.white);
        node.dft.selectedNode = -1;
      }
      // The second argument halves the node count rounding up, e.g. 7 nodes gives 4.
      node.dft.loadTree( node.indiRef, (node.dft.nodeCount + 1)/2);

      // With no children, node 0 becomes the highlighted selection instead of the info text being
      // shown.
      if ( (node.indiRef < 5) || (node.dft.kidCount == 0))
      {
        node.setBackground( node.bg);
        node.dft.selectedNode = 0;
        node.dft.nodeList[0].setBackground( node.dft.selColor);
      }
      else
      {
        node.dft.infoText.setText( node.dft.getInfo( node.indiRef));
      }
    }
  }
}
