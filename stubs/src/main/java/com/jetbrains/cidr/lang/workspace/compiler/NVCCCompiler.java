// Stand-in for the absent IDE host: the CUDA compiler driver's host-compiler option (-ccbin).
package com.jetbrains.cidr.lang.workspace.compiler;

import java.util.List;

public final class NVCCCompiler {
  private NVCCCompiler() {}

  /** The host compiler that `-ccbin X`, `-ccbin=X` or `--compiler-bindir X` names, null without one. */
  public static String getCCBinOption(List<String> flags) {
    for (int i = 0; i < flags.size(); i++) {
      String flag = flags.get(i);
      if ((flag.equals("-ccbin") || flag.equals("--compiler-bindir")) && i + 1 < flags.size()) return flags.get(i + 1);
      if (flag.startsWith("-ccbin=")) return flag.substring("-ccbin=".length());
      if (flag.startsWith("--compiler-bindir=")) return flag.substring("--compiler-bindir=".length());
    }
    return null;
  }

  public static String getHostCompilerFlag(String hostCompiler) { return "-ccbin=" + hostCompiler; }
}
