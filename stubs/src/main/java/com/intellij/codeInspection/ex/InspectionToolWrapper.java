// Stand-in for the host's API: an inspection in a profile with its short name.
package com.intellij.codeInspection.ex;

import com.intellij.codeInspection.InspectionProfileEntry;

public class InspectionToolWrapper<T extends InspectionProfileEntry, E> {
  private final T tool;

  public InspectionToolWrapper(T tool) { this.tool = tool; }

  public T getTool() { return tool; }

  public String getShortName() { return tool.getShortName(); }
}
