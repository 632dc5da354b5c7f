// Stand-in for the absent IDE host: the Python interpreter SDK kind.
package com.jetbrains.python.sdk;

import com.intellij.openapi.projectRoots.SdkTypeId;

public final class PythonSdkType implements SdkTypeId {
  private static final PythonSdkType INSTANCE = new PythonSdkType();

  public static PythonSdkType getInstance() { return INSTANCE; }

  @Override
  public String getName() { return "Python SDK"; }
}
