/*
 * Reports the fixed identifier "CMake" from getID for this deprecated internal provider and
 * inherits all other behavior from CidrClasspathStorageProvider.
 */
package com.jetbrains.cidr.cpp.cmake.workspace;

import com.jetbrains.cidr.project.CidrClasspathStorageProvider;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("deprecation")
@Deprecated
@ApiStatus.Internal
public final class CMakeClasspathStorageProvider extends CidrClasspathStorageProvider {
  public static final String ID = "CMake";

  @Override
  @NotNull
  public String getID() {
    return ID;
  }
}
