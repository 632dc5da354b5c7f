// Stand-in for the host's API: icons in a row.
package com.intellij.ui.icons;

import javax.swing.Icon;

public interface RowIcon extends Icon {
  int getIconCount();

  Icon getIcon(int index);
}
