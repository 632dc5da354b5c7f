// Stand-in for the host's API: the C/C++ search scopes: the project's own source and header files.
package com.jetbrains.cidr.lang.search.scopes;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.lang.OCFileTypeHelpers;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class OCSearchScope {
  /** The C/C++ source and header files under the project's base directory, in path order. */
  public static List<VirtualFile> getExplicitlySpecifiedProjectSourceFiles(Project project) {
    List<VirtualFile> result = new ArrayList<>();
    if (project.getBasePath() == null) return result;
    try (var paths = Files.walk(Path.of(project.getBasePath()))) {
      for (Path path : (Iterable<Path>)paths.sorted()::iterator) {
        String name = path.getFileName().toString();
        if (Files.isRegularFile(path) && (OCFileTypeHelpers.isHeaderFile(name) || OCFileTypeHelpers.isSourceFile(name))) result.add(new VirtualFile(path));
      }
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return result;
  }
}
