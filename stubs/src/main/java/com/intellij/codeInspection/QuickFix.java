// Stand-in for the host's API: a fix for a reported problem.
package com.intellij.codeInspection;

public interface QuickFix {
  default String getName() { return getFamilyName(); }

  String getFamilyName();
}
