// Stand-in for the absent IDE host: a label.
package com.intellij.ui.components;

import javax.swing.JLabel;

public class JBLabel extends JLabel {
  public JBLabel() {}

  public JBLabel(String text) { super(text); }
}
