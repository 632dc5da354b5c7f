package com.jetbrains.cidr.cpp.cmake.workspace;

import com.intellij.ide.caches.CachesInvalidator;

/**
 * Invalidates state of CMake workspace on {@link CachesInvalidator#invalidateCaches()}.
 */
public final class CMakeWorkspaceStateInvalidator extends CachesInvalidator {
  @Override
  public void invalidateCaches() {
    CMakeWorkspace.invalidateCaches();
  }
}
