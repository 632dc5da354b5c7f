// Stand-in for the absent IDE host: an SDK (an interpreter or a JDK): its name, home path and kind.
package com.intellij.openapi.projectRoots;

public interface Sdk {
  String getName();

  String getHomePath();

  SdkTypeId getSdkType();
}
