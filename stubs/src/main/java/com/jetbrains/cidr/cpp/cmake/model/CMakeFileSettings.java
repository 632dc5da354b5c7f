// Stand-in for the absent IDE host: the settings CMake gives one source file.
package com.jetbrains.cidr.cpp.cmake.model;

public class CMakeFileSettings {
}
