package com.intellij.ide.onboarding.panel;

/** What the consent panel registers with its presenter while the status is final (registered by key). */
final class StatusListener {
  private final ConsentPanel panel;

  StatusListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
