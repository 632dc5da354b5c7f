// Stand-in for the absent IDE host: the project's roots: its content is its base directory; it has no libraries.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.nio.file.Path;

public final class ProjectRootManager {
  private final ProjectFileIndex fileIndex;

  private ProjectRootManager(Project project) { fileIndex = new ProjectFileIndex(project); }

  public static ProjectRootManager getInstance(Project project) { return project.getService(ProjectRootManager.class); }

  public ProjectFileIndex getFileIndex() { return fileIndex; }

  public static final class ProjectFileIndex {
    private final Project project;

    ProjectFileIndex(Project project) { this.project = project; }

    public boolean isInContent(VirtualFile file) {
      return project.getBasePath() != null && file.toNioPath().toAbsolutePath().normalize().startsWith(Path.of(project.getBasePath()));
    }

    public boolean isInLibrary(VirtualFile file) { return false; }

    /** Visits every file and directory under the base directory, in path order; stops when the iterator says so. */
    public boolean iterateContent(ContentIterator iterator) {
      if (project.getBasePath() == null) return true;
      try (java.util.stream.Stream<Path> paths = java.nio.file.Files.walk(Path.of(project.getBasePath()))) {
        for (Path path : (Iterable<Path>)paths.sorted()::iterator) {
          if (!iterator.processFile(new VirtualFile(path))) return false;
        }
      }
      catch (java.io.IOException e) {
        throw new java.io.UncheckedIOException(e);
      }
      return true;
    }
  }
}
