// Stand-in for the absent IDE host: speed search over a tree's rows by the text of each path.
package com.intellij.ui;

import javax.swing.JTree;
import javax.swing.tree.TreePath;
import java.util.function.Function;

public class TreeSpeedSearch {
  private final JTree tree;
  private final Function<? super TreePath, String> toString;

  private TreeSpeedSearch(JTree tree, Function<? super TreePath, String> toString) {
    this.tree = tree;
    this.toString = toString;
  }

  public static TreeSpeedSearch installOn(JTree tree, boolean canExpand, Function<? super TreePath, String> toString) {
    TreeSpeedSearch search = new TreeSpeedSearch(tree, toString);
    tree.putClientProperty(TreeSpeedSearch.class, search);
    return search;
  }

  /** The first visible row whose text contains [text], ignoring case, or -1. */
  public int findRow(String text) {
    for (int row = 0; row < tree.getRowCount(); row++) {
      if (toString.apply(tree.getPathForRow(row)).toLowerCase().contains(text.toLowerCase())) return row;
    }
    return -1;
  }
}
