// Stand-in for the host's API: a debugger value that presents itself in a node.
package com.intellij.xdebugger.frame;

public abstract class XValue {
  public abstract void computePresentation(XValueNode node, XValuePlace place);
}
