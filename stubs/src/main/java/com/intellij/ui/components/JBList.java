// Stand-in for the host's API: a list whose long items may be shown expanded.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {
  public JBList() {}

  public JBList(ListModel<E> model) { super(model); }

  public void setExpandableItemsEnabled(boolean enabled) {}
}
