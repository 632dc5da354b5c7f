// Stand-in for the host's API: a gutter icon with its tooltip.
package com.intellij.codeInsight.daemon;

import javax.swing.Icon;

public interface GutterMark {
  Icon getIcon();

  String getTooltipText();
}
