// Stand-in for the host's API: a number value's presentation: the text shown and the number's own text.
package com.jetbrains.cidr.execution.debugger.evaluation;

import com.intellij.xdebugger.frame.presentation.XValuePresentation;

public class CidrNumberValuePresentation extends XValuePresentation {
  private final String type;
  private final String text;
  private final String numberText;

  public CidrNumberValuePresentation(String type, String text, String numberText) {
    this.type = type;
    this.text = text;
    this.numberText = numberText;
  }

  @Override
  public String getType() { return type; }

  public String getNumberText() { return numberText; }

  @Override
  public void renderValue(XValueTextRenderer renderer) { renderer.renderValue(text); }
}
