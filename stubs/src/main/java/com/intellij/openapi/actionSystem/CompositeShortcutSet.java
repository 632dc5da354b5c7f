// Stand-in for the absent IDE host: the shortcuts of several sets together.
package com.intellij.openapi.actionSystem;

import java.util.Arrays;

public class CompositeShortcutSet implements ShortcutSet {
  private final ShortcutSet[] sets;

  public CompositeShortcutSet(ShortcutSet... sets) { this.sets = sets; }

  @Override
  public String[] getShortcutTexts() { return Arrays.stream(sets).flatMap(s -> Arrays.stream(s.getShortcutTexts())).toArray(String[]::new); }
}
