// Stand-in for the absent IDE host: what starts a C/C++ run configuration's process or debug process.
package com.jetbrains.cidr.execution;

public abstract class CidrLauncher {
  /** The project the configuration runs in. */
  public com.intellij.openapi.project.Project getProject() { return null; }
}
