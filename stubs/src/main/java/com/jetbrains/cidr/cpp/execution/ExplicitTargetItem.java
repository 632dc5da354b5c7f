// Stand-in for the absent IDE host: the target combo's item for a target given explicitly (shown with "(no target)").
package com.jetbrains.cidr.cpp.execution;

public class ExplicitTargetItem extends ExplicitTargetItemBase {
  public ExplicitTargetItem(String text) { super(text); }
}
