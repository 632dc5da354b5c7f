// Stand-in for the absent IDE host: an item of the run configuration editor's target combo (text and icon).
package com.jetbrains.cidr.cpp.execution;

import javax.swing.Icon;

public class ExplicitTargetItemBase {
  private final String text;

  public ExplicitTargetItemBase(String text) { this.text = text; }

  public String getText() { return text; }

  public Icon getIcon() { return null; }
}
