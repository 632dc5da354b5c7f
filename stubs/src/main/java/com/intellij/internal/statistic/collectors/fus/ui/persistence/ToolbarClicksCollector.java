// Stand-in for the host's API: usage statistics of toolbar clicks (records nothing here).
package com.intellij.internal.statistic.collectors.fus.ui.persistence;

public final class ToolbarClicksCollector {
  public static void record(com.intellij.openapi.actionSystem.AnAction action, String place, java.awt.event.InputEvent event,
                            com.intellij.openapi.actionSystem.DataContext dataContext) {}
}
