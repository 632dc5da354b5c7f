// Stand-in for the absent IDE host: the Python SDK a module uses, and whether an SDK is on another machine.
package com.jetbrains.python.sdk.legacy;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.jetbrains.python.sdk.PythonSdkType;

public final class PythonSdkUtil {
  private PythonSdkUtil() {}

  public static Sdk findPythonSdk(Module module) {
    Sdk sdk = module == null ? null : module.getSdk();
    return sdk != null && sdk.getSdkType() instanceof PythonSdkType ? sdk : null;
  }

  /** A remote interpreter's home is a URL-like path (ssh://, docker://, wsl://). */
  public static boolean isRemote(Sdk sdk) {
    return sdk != null && sdk.getHomePath() != null && sdk.getHomePath().contains("://");
  }
}
