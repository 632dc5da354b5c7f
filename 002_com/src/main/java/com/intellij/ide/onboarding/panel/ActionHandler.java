package com.intellij.ide.onboarding.panel;

/** What the consent panel registers with its host to be told of the host actions (registered by key). */
final class ActionHandler {
  private final ConsentPanel panel;

  ActionHandler(ConsentPanel panel) {
    this.panel = panel;
  }
}
