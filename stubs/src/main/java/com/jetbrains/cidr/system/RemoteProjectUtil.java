// Stand-in for the absent IDE host: uploads a project to remote hosts; no remote host can be reached here.
package com.jetbrains.cidr.system;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import java.util.List;

public final class RemoteProjectUtil {
  private RemoteProjectUtil() {}

  public static void syncToHosts(List<CPPEnvironment> remoteEnvs, Project project, String projectDir, List<String> excludeDirs,
                                 boolean performFullUpload) throws ExecutionException {
    if (!remoteEnvs.isEmpty()) throw new ExecutionException("No remote host is reachable to upload " + projectDir + " to");
  }
}
