// Stand-in for the absent IDE host: the platform icons, as blank placeholders.
package com.intellij.icons;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public final class AllIcons {
  private static Icon blank() {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {}

      @Override
      public int getIconWidth() { return 16; }

      @Override
      public int getIconHeight() { return 16; }
    };
  }

  public static final class General {
    public static final Icon Add = blank();
    public static final Icon Copy = blank();
    public static final Icon Remove = blank();
  }

  public static final class ToolbarDecorator {
    public static final Icon Export = blank();
  }

  public static final class Actions {
    public static final Icon MoveUp = blank();
    public static final Icon MoveDown = blank();
    public static final Icon Copy = blank();
  }
}
