// Stand-in for the absent IDE host: scratch files, written under the scratch directory
// (system property idea.scratch.path, else java.io.tmpdir/scratches).
package com.intellij.ide.scratch;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ScratchRootType {
  private static final ScratchRootType INSTANCE = new ScratchRootType();

  public static ScratchRootType getInstance() { return INSTANCE; }

  public Path getRoot() {
    return Paths.get(System.getProperty("idea.scratch.path", Paths.get(System.getProperty("java.io.tmpdir"), "scratches").toString()));
  }

  public VirtualFile createScratchFile(Project project, String fileName, Language language, String text) {
    try {
      Path dir = Files.createDirectories(getRoot());
      Path file = dir.resolve(fileName);
      Files.writeString(file, text, StandardCharsets.UTF_8);
      return new VirtualFile(file);
    }
    catch (IOException e) {
      return null;
    }
  }
}
