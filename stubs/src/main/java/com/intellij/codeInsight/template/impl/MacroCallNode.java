// Stand-in for the absent IDE host: a template expression calling a macro with parameter expressions.
package com.intellij.codeInsight.template.impl;

import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Macro;
import com.intellij.codeInsight.template.Result;
import java.util.ArrayList;
import java.util.List;

public class MacroCallNode extends Expression {
  private final Macro macro;
  private final List<Expression> parameters = new ArrayList<>();

  public MacroCallNode(Macro macro) { this.macro = macro; }

  public Macro getMacro() { return macro; }

  public void addParameter(Expression node) { parameters.add(node); }

  public Expression[] getParameters() { return parameters.toArray(new Expression[0]); }

  @Override
  public Result calculateResult(ExpressionContext context) { return null; }
}
