// Stand-in for the host's API: a run configuration debugging a remote target through gdbserver (its connection parameters).
package com.jetbrains.cidr.cpp.execution.remote;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.execution.debugger.remote.CidrRemoteDebugParameters;

public class CLionRemoteRunConfiguration
  extends com.jetbrains.cidr.execution.CidrRunConfiguration<com.jetbrains.cidr.execution.CidrBuildConfiguration, com.jetbrains.cidr.execution.CidrBuildTarget<com.jetbrains.cidr.execution.CidrBuildConfiguration>> {
  public CLionRemoteRunConfiguration(Project project, String name) { super(project, null, name); }

  public void setParams(CidrRemoteDebugParameters params) {}
}
