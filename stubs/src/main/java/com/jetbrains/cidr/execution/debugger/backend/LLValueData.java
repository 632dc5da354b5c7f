// Stand-in for the host's API: the data the driver read for a value.
package com.jetbrains.cidr.execution.debugger.backend;

public class LLValueData {
  private final String value;
  private final String presentableValue;
  private final boolean mayHaveChildren;

  public LLValueData(String value, String presentableValue, boolean mayHaveChildren) {
    this.value = value;
    this.presentableValue = presentableValue;
    this.mayHaveChildren = mayHaveChildren;
  }

  public String getValue() { return value; }

  public String getPresentableValue() { return presentableValue != null ? presentableValue : value; }

  public boolean mayHaveChildren() { return mayHaveChildren; }

  @Override
  public String toString() { return getPresentableValue(); }
}
