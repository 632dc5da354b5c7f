package com.A.n.n.n.render;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** The trial wizard's close button: closes the wizard. */
final class ConfirmWindow extends AbstractAction {
  private final TrialWizardController controller;

  ConfirmWindow(TrialWizardController controller, String name) {
    super(name);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent e) { controller.onClose.run(); }
}
