package com.intellij.ide.banner;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

/** The inline banner a banner panel shows for its step's error or info notification. */
final class NotificationBanner extends InlineBanner {
  private final AbstractBannerPanel<?> owner;

  NotificationBanner(AbstractBannerPanel<?> owner, String html, EditorNotificationPanel.Status status) {
    super(html, status);
    this.owner = owner;
  }
}
