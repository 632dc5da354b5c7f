// Stand-in for the absent IDE host: where the bundled debugger pretty printers lie (under -Dcidr.debugger.home, else the working directory).
package com.jetbrains.cidr.execution.debugger;

import java.io.File;

public final class CidrDebuggerPathManager {
  private static File home() { return new File(System.getProperty("cidr.debugger.home", System.getProperty("user.dir")), "bin"); }

  public static File getBundledGDBSTLPrettyPrinters() { return new File(home(), "gdb/renderers"); }

  public static File getBundledQtPrinters() { return new File(home(), "qt/renderers"); }
}
