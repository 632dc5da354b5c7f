// Stand-in for the absent IDE host: UI constants.
package com.intellij.util.ui;

import java.awt.Insets;

public final class UIUtil {
  public static final Insets PANEL_REGULAR_INSETS = new Insets(8, 12, 8, 12);

  public enum FontSize { NORMAL, SMALL, MINI }
}
