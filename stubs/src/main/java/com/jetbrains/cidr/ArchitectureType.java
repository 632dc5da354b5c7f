// Stand-in for the absent IDE host: CPU architectures.
package com.jetbrains.cidr;

public enum ArchitectureType { UNKNOWN, I386, X86_64, ARM64 }
