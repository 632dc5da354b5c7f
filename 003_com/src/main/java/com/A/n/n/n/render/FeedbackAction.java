package com.A.n.n.n.render;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** The trial wizard's button that opens the product's trial page in the browser (for the version shown). */
final class FeedbackAction extends AbstractAction {
  private final TrialWizardController controller;
  final String version;

  FeedbackAction(TrialWizardController controller, String name, String version) {
    super(name);
    this.controller = controller;
    this.version = version;
  }

  @Override
  public void actionPerformed(ActionEvent e) { controller.openTrialPage((char) 0, 0, 0); }
}
