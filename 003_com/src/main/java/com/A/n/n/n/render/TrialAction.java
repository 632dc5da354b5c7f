package com.A.n.n.n.render;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** The trial wizard's start button: asks for a trial licence of the product. */
final class TrialAction extends AbstractAction {
  private final TrialWizardController controller;

  TrialAction(TrialWizardController controller, String name) {
    super(name);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    setEnabled(false);
    controller.runTrialFlow(() -> {}, System.nanoTime(), () -> setEnabled(true));
  }
}
