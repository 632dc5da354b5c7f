// Stand-in for the absent IDE host: CPU architectures.
package com.jetbrains.cidr;

public enum ArchitectureType {
  UNKNOWN, I386, X86_64, ARM64;

  /** The architecture a name (x86, amd64, x64, arm64, ...) stands for; UNKNOWN if none. */
  public static ArchitectureType forArchitecture(String name) {
    if (name == null) return UNKNOWN;
    switch (name.toLowerCase(java.util.Locale.ROOT)) {
      case "x86": case "i386": case "i686": return I386;
      case "x64": case "amd64": case "x86_64": return X86_64;
      case "arm64": case "aarch64": return ARM64;
      default: return UNKNOWN;
    }
  }

  /** The architecture of a JVM's CPU architecture. */
  public static ArchitectureType forVmCpuArch(com.intellij.util.system.CpuArch arch) {
    switch (arch) {
      case X86: return I386;
      case X86_64: return X86_64;
      case ARM64: return ARM64;
      default: return UNKNOWN;
    }
  }
}
