// Stand-in for the absent IDE host: the CUDA language kind.
package com.jetbrains.cidr.lang;

public final class CUDALanguageKind {
  public static final OCLanguageKind CUDA = OCLanguageKind.CUDA;

  private CUDALanguageKind() {}
}
