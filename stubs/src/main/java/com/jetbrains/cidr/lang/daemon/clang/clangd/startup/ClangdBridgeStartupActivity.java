// Stand-in for the absent IDE host: connects the project to clangd; here it marks the project connected.
package com.jetbrains.cidr.lang.daemon.clang.clangd.startup;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public final class ClangdBridgeStartupActivity {
  public static final Key<Boolean> BRIDGE_STARTED = Key.create("ClangdBridgeStartupActivity.BRIDGE_STARTED");

  private ClangdBridgeStartupActivity() {}

  public static void runStartupActivity(Project project) { project.putUserData(BRIDGE_STARTED, true); }
}
