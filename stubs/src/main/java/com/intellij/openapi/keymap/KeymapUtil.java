// Stand-in for the absent IDE host: keymap helpers.
package com.intellij.openapi.keymap;

import com.intellij.openapi.actionSystem.ShortcutSet;

public final class KeymapUtil {
  public static String getFirstKeyboardShortcutText(ShortcutSet set) {
    String[] texts = set.getShortcutTexts();
    return texts.length == 0 ? "" : texts[0];
  }

  /** The shortcuts the default keymap gives an action (none for an action it does not bind). */
  public static ShortcutSet getActiveKeymapShortcuts(String actionId) {
    String[] texts = switch (actionId) {
      case "$Undo" -> new String[]{"Ctrl+Z"};
      case "$Redo" -> new String[]{"Ctrl+Shift+Z"};
      default -> new String[0];
    };
    return () -> texts;
  }
}
