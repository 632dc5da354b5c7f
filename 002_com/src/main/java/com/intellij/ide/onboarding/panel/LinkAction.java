package com.intellij.ide.onboarding.panel;

/** What the consent panel registers for its all-actions link (registered by key). */
final class LinkAction {
  private final ConsentPanel panel;
  private final com.intellij.ui.components.ActionLink link;

  LinkAction(ConsentPanel panel, com.intellij.ui.components.ActionLink link) {
    this.panel = panel;
    this.link = link;
  }
}
