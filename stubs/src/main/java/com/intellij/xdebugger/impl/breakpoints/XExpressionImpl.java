// Stand-in for the host's API: an expression's text.
package com.intellij.xdebugger.impl.breakpoints;

public class XExpressionImpl {
  private final String expression;

  public XExpressionImpl(String expression) { this.expression = expression; }

  public static XExpressionImpl fromText(String text) { return new XExpressionImpl(text == null ? "" : text); }

  public String getExpression() { return expression; }

  public XExpressionImpl(String expression, Object language, String customInfo, com.intellij.xdebugger.evaluation.EvaluationMode mode) {
    this(expression);
  }
}
