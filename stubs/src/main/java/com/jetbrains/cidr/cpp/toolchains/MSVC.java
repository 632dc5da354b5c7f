// Stand-in for the absent IDE host: the MSVC tool set; its default architecture follows this machine's CPU.
package com.jetbrains.cidr.cpp.toolchains;

import com.intellij.openapi.util.Pair;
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

  /** A toolchain's MSVC options "ARCH [VERSION]": the architecture (null if none or unknown) and the version (null if none). */
  public static Pair<Arch, String> getOptions(String options) {
    String[] parts = options == null ? new String[0] : options.trim().split("\\s+");
    Arch arch = parts.length > 0 && !parts[0].isEmpty() ? Arch.fromValue(parts[0]) : null;
    return Pair.create(arch, parts.length > 1 ? parts[1] : null);
  }
}
