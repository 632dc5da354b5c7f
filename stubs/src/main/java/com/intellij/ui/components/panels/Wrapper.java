// Stand-in for the host's API: a panel wrapping one component.
package com.intellij.ui.components.panels;

import javax.swing.JComponent;
import java.awt.BorderLayout;

public class Wrapper extends javax.swing.JPanel {
  public Wrapper(JComponent component) {
    super(new BorderLayout());
    add(component, BorderLayout.CENTER);
  }
}
