package com.A.format.messages;

import com.A.n.n.n.render.DialogListener;
import com.A.n.n.n.render.DialogFactory;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** The product information window: shows the licence dialog of the product chain it was made for. */
public class ConfirmWindow extends DialogWrapper {
  private final DialogListener dialog;
  private final DialogModel model;

  public ConfirmWindow(long key, DialogListener dialog, DialogModel model) {
    super(null);
    this.dialog = dialog;
    this.model = model;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return dialog instanceof DialogFactory ? ((DialogFactory) dialog).createComponent() : new JPanel();
  }

  @Override
  public boolean showAndGet() {
    dialog.showLicenseDialog((char) 0, 0, 0);
    return super.showAndGet();
  }

  @Override
  public void close(int exitCode) {
    super.close(exitCode);
    model.setClosed(true);
  }
}
