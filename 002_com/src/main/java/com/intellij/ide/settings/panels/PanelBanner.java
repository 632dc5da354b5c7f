package com.intellij.ide.settings.panels;

/** The inline banner a settings panel shows for its model error or info notification. */
final class PanelBanner extends com.intellij.ui.InlineBanner {
  private final SettingsPanelBase<?> owner;

  PanelBanner(SettingsPanelBase<?> owner, String html, com.intellij.ui.EditorNotificationPanel.Status status) {
    super(html, status);
    this.owner = owner;
  }
}
