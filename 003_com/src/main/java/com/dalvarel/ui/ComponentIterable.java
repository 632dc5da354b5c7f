package com.dalvarel.ui;

import com.intellij.util.ui.JBUI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.Box;
import javax.swing.JComponent;

/** The non-null components of a row, each after a horizontal gap (none before the first). */
final class ComponentIterable implements Iterable<ComponentPair> {
  private final List<ComponentPair> pairs = new ArrayList<>();

  ComponentIterable(long key, JComponent... components) {
    if (components == null) return;
    for (JComponent component : components) {
      if (component == null) continue;
      pairs.add(new ComponentPair(component, pairs.isEmpty() ? null : Box.createHorizontalStrut(JBUI.scale(8))));
    }
  }

  @Override
  public Iterator<ComponentPair> iterator() { return pairs.iterator(); }
}
