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
      case "CodeCompletion" -> new String[]{"Ctrl+Space"};
      default -> new String[0];
    };
    return () -> texts;
  }

  public static javax.swing.KeyStroke getKeyStroke(String text) { return javax.swing.KeyStroke.getKeyStroke(text); }

  /** The keystroke as the keymap shows it, e.g. Ctrl+C. */
  public static String getKeystrokeText(javax.swing.KeyStroke keyStroke) {
    if (keyStroke == null) return "";
    String modifiers = java.awt.event.InputEvent.getModifiersExText(keyStroke.getModifiers());
    String key = java.awt.event.KeyEvent.getKeyText(keyStroke.getKeyCode());
    return modifiers.isEmpty() ? key : modifiers + "+" + key;
  }
}
