// Stand-in for the host's API: a tree model whose nodes also have column values.
package com.intellij.ui.treeStructure.treetable;

public interface TreeTableModel extends javax.swing.tree.TreeModel {
  int getColumnCount();

  String getColumnName(int column);

  Object getValueAt(Object node, int column);
}
