// Stand-in for the host's API: a table whose rows are the visible rows of a tree; selecting rows selects the tree's paths.
package com.intellij.ui.treeStructure.treetable;

import com.intellij.util.ui.StatusText;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

public class TreeTable extends JTable {
  private final JTree tree;
  private final TreeTableModel treeTableModel;
  private final StatusText emptyText = new StatusText();

  public TreeTable(TreeTableModel model) {
    treeTableModel = model;
    tree = new JTree(model);
    Adapter adapter = new Adapter();
    model.addTreeModelListener(adapter);
    setModel(adapter);
    getSelectionModel().addListSelectionListener(e -> {
      if (e.getValueIsAdjusting()) return;
      int[] rows = getSelectedRows();
      tree.setSelectionRows(rows);
    });
  }

  public TreeTableModel getTableModel() { return treeTableModel; }

  public JTree getTree() { return tree; }

  public void setRootVisible(boolean visible) {
    tree.setRootVisible(visible);
    ((AbstractTableModel)getModel()).fireTableDataChanged();
  }

  public boolean isRootVisible() { return tree.isRootVisible(); }

  public StatusText getEmptyText() { return emptyText; }

  /** The table's rows are the tree's visible rows; a cell holds the column's value of the row's node. */
  private class Adapter extends AbstractTableModel implements TreeModelListener {
    @Override
    public int getRowCount() { return tree.getRowCount(); }

    @Override
    public int getColumnCount() { return treeTableModel.getColumnCount(); }

    @Override
    public String getColumnName(int column) { return treeTableModel.getColumnName(column); }

    @Override
    public Object getValueAt(int row, int column) {
      TreePath path = tree.getPathForRow(row);
      return path == null ? null : treeTableModel.getValueAt(path.getLastPathComponent(), column);
    }

    @Override public void treeNodesChanged(TreeModelEvent e) { fireTableDataChanged(); }
    @Override public void treeNodesInserted(TreeModelEvent e) { fireTableDataChanged(); }
    @Override public void treeNodesRemoved(TreeModelEvent e) { fireTableDataChanged(); }
    @Override public void treeStructureChanged(TreeModelEvent e) { fireTableDataChanged(); }
  }
}
