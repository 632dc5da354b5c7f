// Stand-in for the absent IDE host: the new-project step; generating creates the location's directory, opens a
// project there and lets the generator fill it.
package com.intellij.ide.util.projectWizard;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.platform.DirectoryProjectGenerator;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class AbstractNewProjectStep<T> {
  public static class AbstractCallback<T> {
  }

  public static <T> Project doGenerateProject(Project defaultProject, String location, DirectoryProjectGenerator<T> generator, T settings) {
    Path dir = Path.of(location).toAbsolutePath().normalize();
    try {
      Files.createDirectories(dir);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    Project project = new Project() {
      @Override
      public String getName() { return dir.getFileName().toString(); }

      @Override
      public String getBasePath() { return dir.toString(); }
    };
    ProjectManager.getInstance().openProject(project);
    generator.generateProject(project, LocalFileSystem.getInstance().findFileByNioFile(dir), settings, null);
    return project;
  }
}
