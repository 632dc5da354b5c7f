// Stand-in for the absent IDE host: whether a file belongs to the project's content (under its base directory).
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.nio.file.Path;

public final class FileIndexFacade {
  private final Project project;

  public FileIndexFacade(Project project) { this.project = project; }

  public static FileIndexFacade getInstance(Project project) { return project.getService(FileIndexFacade.class); }

  public boolean isInContent(VirtualFile file) {
    String base = project.getBasePath();
    return base != null && file.toNioPath().toAbsolutePath().normalize().startsWith(Path.of(base).toAbsolutePath().normalize());
  }
}
