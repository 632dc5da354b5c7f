// Stand-in for the absent IDE host: a live-template variable's expression.
package com.intellij.codeInsight.template;

public abstract class Expression {
  public abstract Result calculateResult(ExpressionContext context);
}
