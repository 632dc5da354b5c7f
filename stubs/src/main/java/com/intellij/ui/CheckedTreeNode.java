// Stand-in for the absent IDE host: a tree node with a check box state.
package com.intellij.ui;

import javax.swing.tree.DefaultMutableTreeNode;

public class CheckedTreeNode extends DefaultMutableTreeNode {
  protected boolean isChecked = true;

  public CheckedTreeNode() {}

  public CheckedTreeNode(Object userObject) { super(userObject); }

  public boolean isChecked() { return isChecked; }

  public void setChecked(boolean checked) { isChecked = checked; }
}
