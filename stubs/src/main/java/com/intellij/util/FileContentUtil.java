// Stand-in for the host's API: makes files be parsed anew.
package com.intellij.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.Collection;

public final class FileContentUtil {
  /** Forgets the files' documents so they are read and parsed anew. */
  public static void reparseFiles(Project project, Collection<? extends VirtualFile> files, boolean includeOpenFiles) {
    for (VirtualFile file : files) com.intellij.openapi.fileEditor.FileDocumentManager.getInstance().reloadFromDisk(file);
  }
}
