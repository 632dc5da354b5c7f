package com.dalvarel.ui;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

/** The inline banner a banner panel shows its message in. */
final class ActionBanner extends InlineBanner {
  final BannerPanel<?> owner;

  ActionBanner(BannerPanel<?> owner, String html, EditorNotificationPanel.Status status) {
    super(html, status);
    this.owner = owner;
  }
}
