// Stand-in for the absent IDE host: a tree with an empty text.
package com.intellij.ui.treeStructure;

import com.intellij.util.ui.StatusText;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class Tree extends JTree {
  private final StatusText emptyText = new StatusText();

  public Tree() { this(new javax.swing.tree.DefaultTreeModel(new javax.swing.tree.DefaultMutableTreeNode())); }

  public Tree(TreeModel model) { super(model); }

  public StatusText getEmptyText() { return emptyText; }
}
