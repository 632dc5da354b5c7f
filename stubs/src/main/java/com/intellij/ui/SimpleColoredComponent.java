// Stand-in for the host's API: a component showing text fragments (and an icon).
package com.intellij.ui;

import javax.swing.Icon;
import javax.swing.JLabel;

public class SimpleColoredComponent extends JLabel {
  public void append(String fragment) { setText(getText() == null ? fragment : getText() + fragment); }

  public void clear() { setText(""); setIcon(null); }
}
