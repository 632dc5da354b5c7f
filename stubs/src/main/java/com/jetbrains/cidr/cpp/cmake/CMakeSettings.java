// Stand-in for the absent IDE host: CMake settings; a profile's name, build options, origin and enabled flag.
package com.jetbrains.cidr.cpp.cmake;

public class CMakeSettings {
  public static final class Profile {
    private final String name;
    private final String buildOptions;
    private final boolean fromPreset;
    private final boolean enabled;

    public Profile(String name, String buildOptions, boolean fromPreset, boolean enabled) {
      this.name = name;
      this.buildOptions = buildOptions;
      this.fromPreset = fromPreset;
      this.enabled = enabled;
    }

    public String getName() { return name; }

    public String getBuildOptions() { return buildOptions; }

    public boolean getFromPreset() { return fromPreset; }

    public boolean getEnabled() { return enabled; }

    public Profile withEnabled(boolean enabled) { return new Profile(name, buildOptions, fromPreset, enabled); }
  }
}
