// Stand-in for the absent IDE host: the clangd set-up of a test: runs the startup activity and calls onCrash when
// clangd stops before the test's disposable ends (no clangd runs here, so it never does).
package com.jetbrains.cidr.lang.tests;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public abstract class ClangdTestUtilBase {
  /** Whether the test's sources share one target (compile commands) or each file has its own. */
  public static final Key<Boolean> USE_COMMON_TARGET = Key.create("ClangdTestUtilBase.USE_COMMON_TARGET");

  protected void runStartupActivity(Project project) {}

  protected void doSetUp(Project project, Disposable disposable, Runnable onCrash, boolean useCommonTarget) {
    project.putUserData(USE_COMMON_TARGET, useCommonTarget);
    runStartupActivity(project);
  }
}
