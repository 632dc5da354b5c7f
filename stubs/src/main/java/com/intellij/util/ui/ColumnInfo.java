// Stand-in for the absent IDE host: a column of a table of items: its name, the value it shows of an item, and how it edits and draws it.
package com.intellij.util.ui;

import java.util.Comparator;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class ColumnInfo<Item, Aspect> {
  private final String name;

  public ColumnInfo(String name) { this.name = name; }

  public String getName() { return name; }

  public abstract Aspect valueOf(Item item);

  public Comparator<Item> getComparator() { return null; }

  public void setValue(Item item, Aspect value) { }

  public boolean isCellEditable(Item item) { return false; }

  public TableCellEditor getEditor(Item item) { return null; }

  public TableCellRenderer getRenderer(Item item) { return null; }

  public TableCellRenderer getCustomizedRenderer(Item item, TableCellRenderer renderer) { return renderer; }
}
