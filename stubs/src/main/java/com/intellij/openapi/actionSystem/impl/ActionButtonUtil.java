// Stand-in for the host's API: finds action buttons in a component tree.
package com.intellij.openapi.actionSystem.impl;

import java.awt.Component;
import java.awt.Container;
import java.util.function.Predicate;

public final class ActionButtonUtil {
  private ActionButtonUtil() {}

  /** The first button under the component (itself included) that the condition accepts, or null. */
  public static ActionButton findActionButton(Component component, Predicate<? super ActionButton> condition) {
    if (component instanceof ActionButton && condition.test((ActionButton)component)) return (ActionButton)component;
    if (component instanceof Container) {
      for (Component child : ((Container)component).getComponents()) {
        ActionButton found = findActionButton(child, condition);
        if (found != null) return found;
      }
    }
    return null;
  }
}
