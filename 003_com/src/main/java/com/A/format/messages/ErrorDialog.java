package com.A.format.messages;

import com.account.client.plugins.ProjectContext;
import com.intellij.openapi.ui.DialogWrapper;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** Tells the user that the product's licence is not valid; shown once per product in a session. */
public class ErrorDialog extends DialogWrapper {
  private static final Set<String> SHOWN = ConcurrentHashMap.newKeySet();

  private final String productName;

  public ErrorDialog(String productName, long key) {
    super(null);
    this.productName = productName;
    setTitle(productName);
    init();
  }

  /** Whether the error is still to be shown for the product (true the first time it is asked). */
  public static boolean check(char keyHigh, ProjectContext product, int keyMid, int keyLow) {
    return product != null && SHOWN.add(String.valueOf(product.getProductCode()));
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(com.plugin.core.format.Messages2.getMessage("license.not.valid", productName));
  }
}
