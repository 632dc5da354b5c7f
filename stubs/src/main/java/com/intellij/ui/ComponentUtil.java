// Stand-in for the host's API: component tree helpers.
package com.intellij.ui;

import java.awt.Component;

public final class ComponentUtil {
  /** The nearest parent of the component (or the component) of the class, or null. */
  public static <T> T getParentOfType(Class<? extends T> cls, Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (cls.isInstance(c)) return cls.cast(c);
    }
    return null;
  }
}
