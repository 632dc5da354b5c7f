// Stand-in for the host's API: a debugger value that presents itself in a node.
package com.intellij.xdebugger.frame;

public abstract class XValue {
  public abstract void computePresentation(XValueNode node, XValuePlace place);

  /** Changes the value; null when it cannot be changed. */
  public XValueModifier getModifier() { return null; }

  /** The expression evaluating to this value; null when there is none. */
  public String getEvaluationExpression() { return null; }
}
