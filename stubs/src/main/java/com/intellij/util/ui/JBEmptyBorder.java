// Stand-in for the absent IDE host: an empty border (scale 1).
package com.intellij.util.ui;

import java.awt.Insets;
import javax.swing.border.EmptyBorder;

public class JBEmptyBorder extends EmptyBorder {
  public JBEmptyBorder(Insets insets) { super(insets); }

  public JBEmptyBorder(int offset) { super(offset, offset, offset, offset); }
}
