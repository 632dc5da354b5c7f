// Stand-in for the absent IDE host: a combo box model over a list, with a selection.
package com.intellij.ui;

import java.util.List;
import javax.swing.DefaultComboBoxModel;

public class CollectionComboBoxModel<T> extends DefaultComboBoxModel<T> {
  public CollectionComboBoxModel(List<T> items, T selection) {
    super(new java.util.Vector<>(items));
    setSelectedItem(selection);
  }
}
