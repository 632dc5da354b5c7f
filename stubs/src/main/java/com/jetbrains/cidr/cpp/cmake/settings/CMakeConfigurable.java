// Stand-in for the absent IDE host: the CMake settings page (profiles and options).
package com.jetbrains.cidr.cpp.cmake.settings;

public abstract class CMakeConfigurable implements com.intellij.openapi.options.Configurable {}
