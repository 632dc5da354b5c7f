// Stand-in for the absent IDE host: whether project roots are built from the workspace model.
package com.intellij.clion.ide;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

public final class CLionWorkspaceModelRootsBuilder {
  private static volatile boolean enabled = true;

  private CLionWorkspaceModelRootsBuilder() {}

  public static boolean isEnabled() { return enabled; }

  /** Sets the flag until the disposable is disposed, then restores the old value. */
  public static void setEnabled(boolean value, Disposable disposable) {
    boolean old = enabled;
    enabled = value;
    Disposer.register(disposable, () -> enabled = old);
  }
}
