// Stand-in for the host's API: a dimension in scaled units (scale 1 here).
package com.intellij.util.ui;

import java.awt.Dimension;

public class JBDimension extends Dimension {
  public JBDimension(int width, int height) { super(JBUI.scale(width), JBUI.scale(height)); }
}
