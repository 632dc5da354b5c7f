// Stand-in for the absent IDE host: insets (scale 1).
package com.intellij.util.ui;

import java.awt.Insets;

public class JBInsets extends Insets {
  public JBInsets(int top, int left, int bottom, int right) { super(top, left, bottom, right); }

  /** Insets taken from the supplier (the default when it gives none). */
  public static JBInsets create(java.util.function.Supplier<? extends Insets> update, Insets defaultValue) {
    Insets insets = update.get();
    if (insets == null) insets = defaultValue;
    return new JBInsets(insets.top, insets.left, insets.bottom, insets.right);
  }

  public static JBInsets emptyInsets() { return new JBInsets(0, 0, 0, 0); }
}
