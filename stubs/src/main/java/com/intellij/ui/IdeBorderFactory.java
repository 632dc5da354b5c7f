// Stand-in for the absent IDE host: borders.
package com.intellij.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class IdeBorderFactory {
  public static Border createBorder(int sides) {
    return BorderFactory.createMatteBorder((sides & 1) != 0 ? 1 : 0, (sides & 2) != 0 ? 1 : 0, (sides & 4) != 0 ? 1 : 0, (sides & 8) != 0 ? 1 : 0, java.awt.Color.GRAY);
  }
}
