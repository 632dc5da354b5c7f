// Stand-in for the host's API: UI settings (help tool tips on unless -Dide.helpTooltip.enabled=false).
package com.intellij.ide.ui;

public class UISettings {
  public static boolean isIdeHelpTooltipEnabled() { return Boolean.parseBoolean(System.getProperty("ide.helpTooltip.enabled", "true")); }
}
