// Stand-in for the host's API: what a remote debug configuration connects to: the target, the symbol file, the sysroot
// (nothing reads them here).
package com.jetbrains.cidr.execution.debugger.remote;

public class CidrRemoteDebugParameters {
  public CidrRemoteDebugParameters() {}

  public CidrRemoteDebugParameters(String remoteCommand, String symbolFile, String sysroot) {}
}
