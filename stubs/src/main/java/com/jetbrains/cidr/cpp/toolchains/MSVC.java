// Stand-in for the absent IDE host: the MSVC tool set; its default architecture follows this machine's CPU.
package com.jetbrains.cidr.cpp.toolchains;

import com.intellij.util.system.CpuArch;
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCArch;
import java.io.File;

public class MSVC extends CPPToolSetWithHome {
  /** The architecture option of an MSVC tool set, by the value vcvarsall takes. */
  public enum Arch {
    X86("x86", MSVCArch.x86), AMD64("amd64", MSVCArch.amd64), ARM64("arm64", MSVCArch.arm64),
    X86_AMD64("x86_amd64", MSVCArch.x86_amd64), AMD64_X86("amd64_x86", MSVCArch.amd64_x86);

    private final String value;
    private final MSVCArch arch;

    Arch(String value, MSVCArch arch) {
      this.value = value;
      this.arch = arch;
    }

    public String getValue() { return value; }

    public MSVCArch getArch() { return arch; }

    public static Arch getDefault() {
      return switch (CpuArch.CURRENT) {
        case ARM64 -> ARM64;
        case X86 -> X86;
        default -> AMD64;
      };
    }

    public static Arch fromValue(String value) {
      for (Arch a : values()) if (a.value.equalsIgnoreCase(value) || ("x64".equalsIgnoreCase(value) && a == AMD64)) return a;
      return null;
    }
  }

  private boolean useVcVars;

  public MSVC(File home) { super(Kind.MSVC, home); }

  public boolean getUseVcVars() { return useVcVars; }

  public void setUseVcVars(boolean value) { useVcVars = value; }

  /** The platform option of an MSVC tool set (vcvarsall's platform type). */
  public enum Platform {
    DESKTOP("desktop"), STORE("store"), UWP("uwp");

    private final String value;

    Platform(String value) { this.value = value; }

    public String getValue() { return value; }

    public static Platform fromValue(String value) {
      for (Platform p : values()) if (p.value.equalsIgnoreCase(value)) return p;
      return null;
    }
  }

  /** The Windows SDK version option of an MSVC tool set. */
  public record Version(String value) {
    @Override
    public String toString() { return value; }
  }

  /**
   * A toolchain's MSVC options "ARCH [PLATFORM] [VERSION]": the architecture (null if none or unknown), the platform
   * (null if none given) and the version (null if none).
   */
  public static kotlin.Triple<Arch, Platform, Version> getOptions(java.util.List<CPPToolSet.Option> options) {
    StringBuilder text = new StringBuilder();
    for (CPPToolSet.Option option : options) text.append(option.getValue()).append(' ');
    return getOptions(text.toString());
  }

  public static kotlin.Triple<Arch, Platform, Version> getOptions(String options) {
    String[] parts = options == null || options.isBlank() ? new String[0] : options.trim().split("\\s+");
    Arch arch = parts.length > 0 ? Arch.fromValue(parts[0]) : null;
    int next = 1;
    Platform platform = parts.length > next ? Platform.fromValue(parts[next]) : null;
    if (platform != null) next++;
    Version version = parts.length > next ? new Version(parts[next]) : null;
    return new kotlin.Triple<>(arch, platform, version);
  }

  /** The clang-cl option choosing the bitness of the architecture's target: -m64 or -m32 (null for ARM). */
  public static String getClangClBitnessFlag(Arch arch) {
    if (arch == null) return null;
    return switch (arch) {
      case AMD64, X86_AMD64 -> "-m64";
      case X86, AMD64_X86 -> "-m32";
      default -> null;
    };
  }
}
