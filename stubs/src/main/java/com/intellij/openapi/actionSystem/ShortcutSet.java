// Stand-in for the absent IDE host: a set of keyboard shortcuts, by their text.
package com.intellij.openapi.actionSystem;

public interface ShortcutSet {
  String[] getShortcutTexts();
}
