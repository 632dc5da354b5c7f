// Stand-in for the absent IDE host: a table of items whose columns are ColumnInfos (renderers and editors per item).
package com.intellij.ui.table;

import com.intellij.util.ui.ListTableModel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TableView<Item> extends JTable {
  private int visibleRowCount;

  public TableView(ListTableModel<Item> model) { super(model); }

  @SuppressWarnings("unchecked")
  public ListTableModel<Item> getListTableModel() { return (ListTableModel<Item>)getModel(); }

  /** The item of the selected row, or null. */
  public Item getSelectedObject() {
    int row = getSelectedRow();
    return row < 0 ? null : getListTableModel().getItem(convertRowIndexToModel(row));
  }

  public void setVisibleRowCount(int count) { visibleRowCount = count; }

  public int getVisibleRowCount() { return visibleRowCount; }

  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    Item item = getListTableModel().getItem(convertRowIndexToModel(row));
    var info = getListTableModel().getColumnInfos()[convertColumnIndexToModel(column)];
    TableCellRenderer renderer = info.getCustomizedRenderer(item, info.getRenderer(item));
    return renderer != null ? renderer : super.getCellRenderer(row, column);
  }

  @Override
  public TableCellEditor getCellEditor(int row, int column) {
    Item item = getListTableModel().getItem(convertRowIndexToModel(row));
    TableCellEditor editor = getListTableModel().getColumnInfos()[convertColumnIndexToModel(column)].getEditor(item);
    return editor != null ? editor : super.getCellEditor(row, column);
  }
}
