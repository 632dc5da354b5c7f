// Stand-in for the absent IDE host: keymap helpers.
package com.intellij.openapi.keymap;

import com.intellij.openapi.actionSystem.ShortcutSet;

public final class KeymapUtil {
  public static String getFirstKeyboardShortcutText(ShortcutSet set) {
    String[] texts = set.getShortcutTexts();
    return texts.length == 0 ? "" : texts[0];
  }
}
