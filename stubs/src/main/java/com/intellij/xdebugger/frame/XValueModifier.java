// Stand-in for the host's API: changes a debugger value to what an expression gives.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.impl.breakpoints.XExpressionImpl;

public abstract class XValueModifier {
  public abstract void setValue(XExpressionImpl expression, XModificationCallback callback);

  public interface XModificationCallback {
    void valueModified();

    void errorOccurred(String errorMessage);
  }
}
