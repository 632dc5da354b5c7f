// Stand-in for the absent IDE host: a kind of CMake-based project (plain CMake here): its name, tool window icon and
// whether remote toolchains get the whole project uploaded.
package com.jetbrains.cidr.cpp.cmake.flavor;

import javax.swing.Icon;

public class CMakeFlavor {
  public static final CMakeFlavor PLAIN = new CMakeFlavor("CMake", null);

  private final String projectType;
  private final Icon toolwindowIcon;

  public CMakeFlavor(String projectType, Icon toolwindowIcon) {
    this.projectType = projectType;
    this.toolwindowIcon = toolwindowIcon;
  }

  public String getProjectType() { return projectType; }

  public Icon getToolwindowIcon() { return toolwindowIcon; }

  public boolean getPerformFullUpload() { return true; }

  @Override
  public String toString() { return projectType; }
}
