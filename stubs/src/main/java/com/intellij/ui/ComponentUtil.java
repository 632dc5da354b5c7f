// Stand-in for the host's API: component tree helpers.
package com.intellij.ui;

import java.awt.Component;
import java.util.function.Predicate;

public final class ComponentUtil {
  private ComponentUtil() {}

  /** The component itself or its nearest parent that meets the condition, else null. */
  public static Component findParentByCondition(Component component, Predicate<? super Component> condition) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (condition.test(c)) return c;
    }
    return null;
  }

  /** The nearest parent of the component (or the component) of the class, or null. */
  public static <T> T getParentOfType(Class<? extends T> cls, Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (cls.isInstance(c)) return cls.cast(c);
    }
    return null;
  }
}
