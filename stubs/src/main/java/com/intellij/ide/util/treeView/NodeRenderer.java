// Stand-in for the host's API: draws a tree node with its text.
package com.intellij.ide.util.treeView;

public class NodeRenderer extends javax.swing.tree.DefaultTreeCellRenderer {
}
