// Stand-in for the host's API: the checksum a debugger reports for a source file.
package com.jetbrains.cidr.execution.debugger.backend;

public class DebuggerSourceFileHash {
  private final String hash;

  public DebuggerSourceFileHash(String hash) { this.hash = hash; }

  @Override
  public String toString() { return hash; }
}
