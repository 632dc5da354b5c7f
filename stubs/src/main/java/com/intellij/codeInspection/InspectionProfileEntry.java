// Stand-in for the host's API: an inspection as a profile holds it.
package com.intellij.codeInspection;

public abstract class InspectionProfileEntry {
  public String getShortName() {
    String name = getClass().getSimpleName();
    return name.endsWith("Inspection") ? name.substring(0, name.length() - "Inspection".length()) : name;
  }

  /** An inspection's short name from its class name: the "Inspection" suffix dropped. */
  public static String getShortName(String className) {
    return className.endsWith("Inspection") ? className.substring(0, className.length() - "Inspection".length()) : className;
  }
}
