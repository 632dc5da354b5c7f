// Stand-in for the absent IDE host: a constant template expression.
package com.intellij.codeInsight.template.impl;

import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.TextResult;

public class ConstantNode extends Expression {
  private final String value;

  public ConstantNode(String value) { this.value = value; }

  @Override
  public Result calculateResult(ExpressionContext context) { return value == null ? null : new TextResult(value); }
}
