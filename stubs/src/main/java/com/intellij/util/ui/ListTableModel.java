// Stand-in for the absent IDE host: a table model of a list of items, one ColumnInfo per column.
package com.intellij.util.ui;

import java.util.ArrayList;
import java.util.List;
import javax.swing.table.AbstractTableModel;

public class ListTableModel<Item> extends AbstractTableModel {
  private final ColumnInfo<Item, ?>[] columns;
  private List<Item> items;

  @SafeVarargs
  public ListTableModel(ColumnInfo<Item, ?>... columns) { this(columns, new ArrayList<>()); }

  public ListTableModel(ColumnInfo<Item, ?>[] columns, List<Item> items) {
    this.columns = columns;
    this.items = new ArrayList<>(items);
  }

  public ColumnInfo<Item, ?>[] getColumnInfos() { return columns; }

  public List<Item> getItems() { return items; }

  public void setItems(List<Item> items) {
    this.items = new ArrayList<>(items);
    fireTableDataChanged();
  }

  public Item getItem(int row) { return items.get(row); }

  @Override
  public int getRowCount() { return items.size(); }

  @Override
  public int getColumnCount() { return columns.length; }

  @Override
  public String getColumnName(int column) { return columns[column].getName(); }

  @Override
  public Object getValueAt(int row, int column) { return columns[column].valueOf(items.get(row)); }

  @Override
  public boolean isCellEditable(int row, int column) { return columns[column].isCellEditable(items.get(row)); }

  @Override
  @SuppressWarnings("unchecked")
  public void setValueAt(Object value, int row, int column) {
    ((ColumnInfo<Item, Object>)columns[column]).setValue(items.get(row), value);
    fireTableCellUpdated(row, column);
  }
}
