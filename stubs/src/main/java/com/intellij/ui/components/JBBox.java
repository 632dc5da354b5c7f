// Stand-in for the host's API: a Box laid out along an axis.
package com.intellij.ui.components;

import javax.swing.Box;

public class JBBox extends Box {
  public JBBox(int axis) { super(axis); }

  public static JBBox createHorizontalBox() { return new JBBox(javax.swing.BoxLayout.X_AXIS); }
}
