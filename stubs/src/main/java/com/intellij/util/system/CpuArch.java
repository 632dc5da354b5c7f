// Stand-in for the absent IDE host: CPU architectures, with the one this machine runs on.
package com.intellij.util.system;

public enum CpuArch {
  X86, X86_64, ARM32, ARM64, OTHER, UNKNOWN;

  public static final CpuArch CURRENT = fromString(System.getProperty("os.arch"));

  static CpuArch fromString(String arch) {
    if (arch == null) return UNKNOWN;
    return switch (arch) {
      case "x86_64", "amd64" -> X86_64;
      case "i386", "i686", "x86" -> X86;
      case "aarch64", "arm64" -> ARM64;
      case "arm" -> ARM32;
      default -> OTHER;
    };
  }
}
