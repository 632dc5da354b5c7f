// Stand-in for the absent IDE host: a text value of a template expression.
package com.intellij.codeInsight.template;

public class TextResult implements Result {
  private final String text;

  public TextResult(String text) { this.text = text; }

  public String getText() { return text; }

  @Override
  public String toString() { return text; }
}
