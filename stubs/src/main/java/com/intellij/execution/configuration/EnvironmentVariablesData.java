// Stand-in for the host's API: environment variables and whether the parent environment passes too.
package com.intellij.execution.configuration;

import java.util.Map;

public final class EnvironmentVariablesData {
  private final Map<String, String> envs;
  private final boolean passParentEnvs;

  private EnvironmentVariablesData(Map<String, String> envs, boolean passParentEnvs) {
    this.envs = Map.copyOf(envs);
    this.passParentEnvs = passParentEnvs;
  }

  public static EnvironmentVariablesData create(Map<String, String> envs, boolean passParentEnvs) {
    return new EnvironmentVariablesData(envs, passParentEnvs);
  }

  public Map<String, String> getEnvs() { return envs; }

  public boolean isPassParentEnvs() { return passParentEnvs; }
}
