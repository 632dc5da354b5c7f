// Stand-in for the absent IDE host: a check box.
package com.intellij.ui.components;

import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
  public JBCheckBox() { }

  public JBCheckBox(String text) { super(text); }
}
