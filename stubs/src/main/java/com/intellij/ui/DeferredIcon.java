// Stand-in for the host's API: an icon computed later.
package com.intellij.ui;

import javax.swing.Icon;

public interface DeferredIcon extends Icon {
  Icon evaluate();
}
