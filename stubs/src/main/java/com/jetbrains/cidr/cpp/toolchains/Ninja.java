// Stand-in for the host's API: the Ninja the IDE bundles (none here: CMake then finds ninja on PATH).
package com.jetbrains.cidr.cpp.toolchains;

import java.nio.file.Path;

public final class Ninja {
  private Ninja() {}

  public static Path getBundledNinja(CPPEnvironment environment) { return null; }
}
