// Stand-in for the host's API: what a remote debug configuration connects to: the target, the symbol file, the sysroot.
package com.jetbrains.cidr.execution.debugger.remote;

public class CidrRemoteDebugParameters {
  private String symbolFile;
  private String sysroot;

  public String getSymbolFile() { return symbolFile; }

  public void setSymbolFile(String symbolFile) { this.symbolFile = symbolFile; }

  public String getSysroot() { return sysroot; }

  public void setSysroot(String sysroot) { this.sysroot = sysroot; }

  public CidrRemoteDebugParameters() {}

  public CidrRemoteDebugParameters(String remoteCommand, String symbolFile, String sysroot) {
    this.symbolFile = symbolFile;
    this.sysroot = sysroot;
  }
}
