// Stand-in for the absent IDE host: a CMake generator as named on cmake's command line (-G).
package com.jetbrains.cidr.cpp.cmake.model;

import com.jetbrains.cidr.cpp.toolchains.CPPToolSet;

public final class CMakeGeneratorSpec {
  private final String myName;
  private final CMakeGeneratorType myGenerator;

  /** No generator given: CMake (or the selected preset) picks it. */
  public static final CMakeGeneratorSpec NONE_2 = new CMakeGeneratorSpec("", CMakeGeneratorType.None);

  private CMakeGeneratorSpec(String name, CMakeGeneratorType generator) {
    myName = name;
    myGenerator = generator;
  }

  /** The generator named by the -G value ("Ninja", "Unix Makefiles", "Visual Studio 17 2022", ...). */
  public static CMakeGeneratorSpec createFromCommandLineOption(String option) {
    String name = option.trim();
    CMakeGeneratorType type;
    if (name.equals("Ninja")) type = CMakeGeneratorType.Ninja;
    else if (name.equals("Ninja Multi-Config")) type = CMakeGeneratorType.NinjaMultiConfig;
    else if (name.equals("Unix Makefiles")) type = CMakeGeneratorType.Unix;
    else if (name.equals("MinGW Makefiles")) type = CMakeGeneratorType.MinGW;
    else if (name.startsWith("NMake Makefiles")) type = CMakeGeneratorType.NMake;
    else if (name.startsWith("Visual Studio")) type = CMakeGeneratorType.VisualStudio;
    else if (name.equals("Xcode")) type = CMakeGeneratorType.Xcode;
    else type = CMakeGeneratorType.Other;
    return new CMakeGeneratorSpec(name, type);
  }

  /** The makefile generator of the tool set: NMake for MSVC, MinGW makefiles for MinGW, Unix makefiles otherwise. */
  public static CMakeGeneratorSpec createDefaultLegacyGeneratorSpec(CPPToolSet toolSet, boolean forNewProject) {
    CPPToolSet.Kind kind = toolSet.getKind();
    if (kind == CPPToolSet.Kind.MSVC) return createFromCommandLineOption("NMake Makefiles");
    if (kind == CPPToolSet.Kind.MINGW) return createFromCommandLineOption("MinGW Makefiles");
    return createFromCommandLineOption("Unix Makefiles");
  }

  public CMakeGeneratorType getGenerator() { return myGenerator; }

  public CMakeGeneratorType getGeneratorType() { return myGenerator; }

  public String asCommandLineOption() { return myName; }

  @Override
  public String toString() { return myName; }
}
