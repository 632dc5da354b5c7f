// Stand-in for the host's API: UI settings (help tool tips on unless -Dide.helpTooltip.enabled=false).
package com.intellij.ide.ui;

public class UISettings {
  /** The fractional metrics hint of the editor's text (off). */
  public static final Object editorFractionalMetricsHint = java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;

  public static boolean isIdeHelpTooltipEnabled() { return Boolean.parseBoolean(System.getProperty("ide.helpTooltip.enabled", "true")); }
}
