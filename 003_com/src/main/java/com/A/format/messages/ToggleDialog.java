package com.A.format.messages;

import com.A.n.n.n.render.DialogFactory;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;

/** The licence dialog a product information action opens for a product whose licence is not active yet. */
public class ToggleDialog extends DialogWrapper {
  private final DialogFactory factory;
  private final DialogModel model;

  public ToggleDialog(DialogFactory factory, DialogModel model) {
    super(null);
    this.factory = factory;
    this.model = model;
    init();
  }

  @Override
  protected JComponent createCenterPanel() { return factory.createComponent(); }

  @Override
  public void close(int exitCode) {
    super.close(exitCode);
    model.setClosed(true);
  }
}
