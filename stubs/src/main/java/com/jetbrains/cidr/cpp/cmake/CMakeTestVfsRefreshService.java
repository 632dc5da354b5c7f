// Stand-in for the host's API: the tests' wait for the file system refresh after a CMake reload (the stand-in file
// system reads the disk directly, so there is nothing to wait for).
package com.jetbrains.cidr.cpp.cmake;

import com.intellij.openapi.project.Project;

public class CMakeTestVfsRefreshService {
  public static CMakeTestVfsRefreshService getInstance(Project project) { return project.getService(CMakeTestVfsRefreshService.class); }

  public void waitForVfsRefresh() {}
}
