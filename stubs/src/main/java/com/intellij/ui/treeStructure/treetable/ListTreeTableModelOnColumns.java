// Stand-in for the host's API: a tree table model over tree nodes, one column per ColumnInfo.
package com.intellij.ui.treeStructure.treetable;

import com.intellij.util.ui.ColumnInfo;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class ListTreeTableModelOnColumns extends DefaultTreeModel implements TreeTableModel {
  private final ColumnInfo[] columns;

  public ListTreeTableModelOnColumns(TreeNode root, ColumnInfo[] columns) {
    super(root);
    this.columns = columns;
  }

  public ColumnInfo[] getColumns() { return columns; }

  @Override
  public int getColumnCount() { return columns.length; }

  @Override
  public String getColumnName(int column) { return columns[column].getName(); }

  @SuppressWarnings("unchecked")
  @Override
  public Object getValueAt(Object node, int column) { return columns[column].valueOf(node); }
}
