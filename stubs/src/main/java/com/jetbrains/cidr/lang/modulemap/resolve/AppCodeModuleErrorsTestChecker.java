// Stand-in for the host's API: checks module-map errors in tests; a test may switch it off.
package com.jetbrains.cidr.lang.modulemap.resolve;

import com.intellij.openapi.Disposable;

public final class AppCodeModuleErrorsTestChecker {
  public static final AppCodeModuleErrorsTestChecker INSTANCE = new AppCodeModuleErrorsTestChecker();

  private volatile boolean disabled;

  public void disable(Disposable parent) {
    disabled = true;
    com.intellij.openapi.util.Disposer.register(parent, () -> disabled = false);
  }

  public boolean isDisabled() { return disabled; }
}
