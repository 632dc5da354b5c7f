// Stand-in for the absent IDE host: a live-template macro, called by name in a variable's expression.
package com.intellij.codeInsight.template;

public abstract class Macro {
  private final String name;

  protected Macro(String name) { this.name = name; }

  public String getName() { return name; }
}
