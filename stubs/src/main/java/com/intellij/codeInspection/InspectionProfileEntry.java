// Stand-in for the host's API: an inspection as a profile holds it.
package com.intellij.codeInspection;

public abstract class InspectionProfileEntry {
  public String getShortName() {
    String name = getClass().getSimpleName();
    return name.endsWith("Inspection") ? name.substring(0, name.length() - "Inspection".length()) : name;
  }
}
