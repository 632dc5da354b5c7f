// Stand-in for the host's API: opens a directory with an existing .idea as a project.
package com.intellij.platform;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class PlatformProjectOpenProcessor {
  public static Project openProjectLegacyJavaApi(VirtualFile dir, Project projectToClose, boolean forceOpenInNewFrame) {
    return com.intellij.ide.impl.ProjectUtil.openOrImport(dir.getPath(), projectToClose, forceOpenInNewFrame);
  }
}
