// Stand-in for the host's API: a panel that shows its content, or that it is loading.
package com.intellij.ui.components;

import java.awt.LayoutManager;
import javax.swing.JPanel;

public class JBLoadingPanel extends JPanel {
  public JBLoadingPanel(LayoutManager manager, com.intellij.openapi.Disposable parent) { super(manager); }

  public void startLoading() {}

  public void stopLoading() {}

  /** The panel holding the content (the panel itself here). */
  public JPanel getContentPanel() { return this; }
}
