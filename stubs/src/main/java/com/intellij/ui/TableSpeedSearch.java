// Stand-in for the absent IDE host: type-to-find in a table (no key handling here).
package com.intellij.ui;

import javax.swing.JTable;

public class TableSpeedSearch {
  private TableSpeedSearch() { }

  public static TableSpeedSearch installOn(JTable table) { return new TableSpeedSearch(); }
}
