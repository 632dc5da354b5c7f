// Stand-in for the absent IDE host: the add/remove/move toolbar of lists and tables, and its buttons' shortcuts.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.CommonShortcuts;
import com.intellij.openapi.actionSystem.ShortcutSet;

public final class CommonActionsPanel {
  public enum Buttons { ADD, REMOVE, UP, DOWN, EDIT }

  private CommonActionsPanel() { }

  public static ShortcutSet getCommonShortcut(Buttons button) {
    return switch (button) {
      case ADD -> CommonShortcuts.getNew();
      case REMOVE -> CommonShortcuts.DELETE;
      case UP -> CommonShortcuts.MOVE_UP;
      case DOWN -> CommonShortcuts.MOVE_DOWN;
      case EDIT -> () -> new String[]{"Enter"};
    };
  }
}
