// Stand-in for the absent IDE host: the clang-tidy inspection: which checks it runs and whether .clang-tidy files win.
package com.jetbrains.cidr.lang.inspections;

import com.intellij.codeInspection.LocalInspectionTool;

public class ClangTidyInspection extends LocalInspectionTool {
  private String clangTidyChecks = "";
  private boolean preferClangTidyFilesOverIDESettings = true;

  public String getClangTidyChecks() { return clangTidyChecks; }

  public void setClangTidyChecks(String checks) { clangTidyChecks = checks; }

  public boolean getPreferClangTidyFilesOverIDESettings() { return preferClangTidyFilesOverIDESettings; }

  public void setPreferClangTidyFilesOverIDESettings(boolean value) { preferClangTidyFilesOverIDESettings = value; }
}
