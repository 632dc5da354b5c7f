// Stand-in for the host's API: an icon wrapping another.
package com.intellij.ui;

import javax.swing.Icon;

public interface RetrievableIcon extends Icon {
  Icon retrieveIcon();
}
