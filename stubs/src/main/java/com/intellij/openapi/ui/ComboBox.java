// Stand-in for the absent IDE host: a combo box.
package com.intellij.openapi.ui;

import javax.swing.JComboBox;

public class ComboBox<E> extends JComboBox<E> {
  /** The drop-down list's popup, when the look and feel has one. */
  public javax.swing.plaf.basic.ComboPopup getPopup() {
    Object child = getUI().getAccessibleChild(this, 0);
    return child instanceof javax.swing.plaf.basic.ComboPopup ? (javax.swing.plaf.basic.ComboPopup)child : null;
  }
}
