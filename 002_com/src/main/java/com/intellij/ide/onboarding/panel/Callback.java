package com.intellij.ide.onboarding.panel;

/** What the consent panel registers with its settings to be told when they change (the listener is registered by key). */
final class Callback {
  private final ConsentPanel panel;

  Callback(ConsentPanel panel) {
    this.panel = panel;
  }
}
