// Stand-in for the absent IDE host: a CMake configuration's generator and the kinds of CMake targets.
package com.jetbrains.cidr.cpp.cmake.model;

import java.util.Locale;

public class CMakeConfiguration {
  public static class Generator {
    public final CMakeGeneratorSpec generatorSpec;

    public Generator(CMakeGeneratorSpec generatorSpec) { this.generatorSpec = generatorSpec; }

    @Override
    public String toString() { return generatorSpec.toString(); }
  }

  public enum TargetType {
    EXECUTABLE, STATIC_LIBRARY, SHARED_LIBRARY, MODULE_LIBRARY, OBJECT_LIBRARY, INTERFACE_LIBRARY, UTILITY, UNKNOWN;

    /** The kind the file-API names (`EXECUTABLE`, `STATIC_LIBRARY`, …); UNKNOWN for any other. */
    public static TargetType fromString(String type) {
      try {
        return valueOf(type.toUpperCase(Locale.ROOT));
      }
      catch (IllegalArgumentException e) {
        return UNKNOWN;
      }
    }
  }
}
