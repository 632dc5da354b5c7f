// Stand-in for the host's API: the language and region settings dialog (nothing to show here).
package com.intellij.ide.ui;

import javax.swing.JComponent;

public final class LanguageAndRegionUi {
  private LanguageAndRegionUi() {}

  public static void showLanguageAndRegionDialog(JComponent parent) {}
}
