// Stand-in for the absent IDE host: a template expression naming another variable.
package com.intellij.codeInsight.template.impl;

import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Result;

public class VariableNode extends Expression {
  private final String name;
  private final Expression initialValue;

  public VariableNode(String name, Expression initialValue) {
    this.name = name;
    this.initialValue = initialValue;
  }

  public String getName() { return name; }

  @Override
  public Result calculateResult(ExpressionContext context) { return initialValue == null ? null : initialValue.calculateResult(context); }
}
