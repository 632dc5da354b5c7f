// Stand-in for the absent IDE host: a live-template variable.
package com.intellij.codeInsight.template.impl;

import com.intellij.codeInsight.template.Expression;

public class Variable {
  private final String name;
  private final Expression expression;
  private final Expression defaultValueExpression;
  private final boolean alwaysStopAt;

  public Variable(String name, Expression expression, Expression defaultValueExpression, boolean alwaysStopAt) {
    this.name = name;
    this.expression = expression;
    this.defaultValueExpression = defaultValueExpression;
    this.alwaysStopAt = alwaysStopAt;
  }

  public String getName() { return name; }

  public Expression getExpression() { return expression; }

  public Expression getDefaultValueExpression() { return defaultValueExpression; }

  public boolean isAlwaysStopAt() { return alwaysStopAt; }
}
