// Stand-in for the absent IDE host: the settings CMake gives one source file.
package com.jetbrains.cidr.cpp.cmake.model;

import com.jetbrains.cidr.lang.OCLanguageKind;
import java.util.List;

public class CMakeFileSettings {
  public final OCLanguageKind languageKind;
  public final List<String> leadFlags;
  public final List<String> flags;
  public final List<String> defines;
  public final boolean isModule;

  public CMakeFileSettings() { this(null, null, List.of(), List.of(), List.of(), false); }

  public CMakeFileSettings(OCLanguageKind languageKind, Object precompiledHeader, List<String> leadFlags, List<String> flags,
                           List<String> defines, boolean isModule) {
    this.languageKind = languageKind;
    this.leadFlags = leadFlags;
    this.flags = flags;
    this.defines = defines;
    this.isModule = isModule;
  }
}
