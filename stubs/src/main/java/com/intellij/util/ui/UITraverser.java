// Stand-in for the host's API: walks a Swing component tree.
package com.intellij.util.ui;

import com.intellij.util.containers.JBIterable;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

public final class UITraverser {
  private final Component root;

  UITraverser(Component root) { this.root = root; }

  /** The component and all its descendants, each parent before its children. */
  public JBIterable<Component> preOrderDfsTraversal() {
    List<Component> out = new ArrayList<>();
    collect(root, out);
    return JBIterable.from(out);
  }

  private static void collect(Component c, List<Component> out) {
    if (c == null) return;
    out.add(c);
    if (c instanceof Container container) for (Component child : container.getComponents()) collect(child, out);
  }
}
