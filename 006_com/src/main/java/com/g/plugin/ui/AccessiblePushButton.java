/*
 * Exposes a ButtonComponent to assistive technology with the push-button role, keeping
 * AbstractButton's inherited accessible behaviour.
 */
package com.g.plugin.ui;

import javax.accessibility.AccessibleRole;
import javax.swing.AbstractButton;

class AccessiblePushButton extends AbstractButton.AccessibleAbstractButton {
  final ButtonComponent owner;

  AccessiblePushButton(ButtonComponent owner) {
    this.owner = owner;
    // Binds this inner accessible context to its owning button.
    owner.super();
  }

  @Override
  public AccessibleRole getAccessibleRole() {
    return AccessibleRole.PUSH_BUTTON;
  }
}
