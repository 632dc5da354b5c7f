// Stand-in for the host's API: orders tree nodes by their text, ignoring case.
package com.intellij.ide.util.treeView;

import java.util.Comparator;

public class AlphaComparator implements Comparator<NodeDescriptor<?>> {
  private static final AlphaComparator INSTANCE = new AlphaComparator();

  public static AlphaComparator getInstance() { return INSTANCE; }

  @Override
  public int compare(NodeDescriptor<?> a, NodeDescriptor<?> b) { return String.CASE_INSENSITIVE_ORDER.compare(a.toString(), b.toString()); }
}
