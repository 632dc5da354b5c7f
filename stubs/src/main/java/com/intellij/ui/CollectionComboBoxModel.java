// Stand-in for the absent IDE host: a combo box model over a list, with a selection.
package com.intellij.ui;

import java.util.List;
import javax.swing.DefaultComboBoxModel;

public class CollectionComboBoxModel<T> extends DefaultComboBoxModel<T> {
  /** The first item selected. */
  public CollectionComboBoxModel(List<T> items) { super(new java.util.Vector<>(items)); }

  public List<T> getItems() {
    java.util.List<T> items = new java.util.ArrayList<>();
    for (int i = 0; i < getSize(); i++) items.add(getElementAt(i));
    return items;
  }

  /** Puts these items in place of the model's. */
  public void replaceAll(List<T> items) {
    Object selected = getSelectedItem();
    removeAllElements();
    for (T item : items) addElement(item);
    setSelectedItem(items.contains(selected) ? selected : items.isEmpty() ? null : items.get(0));
  }

  public CollectionComboBoxModel(List<T> items, T selection) {
    super(new java.util.Vector<>(items));
    setSelectedItem(selection);
  }
}
