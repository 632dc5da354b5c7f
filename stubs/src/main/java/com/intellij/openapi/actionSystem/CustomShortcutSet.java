// Stand-in for the absent IDE host: shortcuts given by keystrokes.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.keymap.KeymapUtil;
import java.util.Arrays;
import javax.swing.KeyStroke;

public class CustomShortcutSet implements ShortcutSet {
  private final KeyStroke[] keyStrokes;

  public CustomShortcutSet(KeyStroke... keyStrokes) { this.keyStrokes = keyStrokes; }

  @Override
  public String[] getShortcutTexts() { return Arrays.stream(keyStrokes).map(KeymapUtil::getKeystrokeText).toArray(String[]::new); }
}
