// Stand-in for the host's API: renders a value presentation to text.
package com.intellij.xdebugger.impl.ui.tree.nodes;

import com.intellij.xdebugger.frame.presentation.XValuePresentation;

public final class XValuePresentationUtil {
  private XValuePresentationUtil() {}

  public static String computeValueText(XValuePresentation presentation) {
    StringBuilder sb = new StringBuilder();
    presentation.renderValue(sb::append);
    return sb.toString();
  }
}
