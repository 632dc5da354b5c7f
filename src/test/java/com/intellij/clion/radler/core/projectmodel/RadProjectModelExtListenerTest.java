package com.intellij.clion.radler.core.projectmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Main;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadProjectModelExtListenerTest {
  @Test
  void filesOutsideContentAreLibraryFilesAndReloadMarksSynced(@TempDir Path dir) throws Throwable {
    Path project = Files.createDirectories(dir.resolve("p"));
    Path source = Files.createFile(project.resolve("a.cpp"));
    Path outside = Files.createFile(dir.resolve("lib.h"));
    Path missing = dir.resolve("missing.h");
    assertEquals(source + "  project\n" + outside + "  library\n" + missing + "  project\n"
                 + "synced before reload: false\nsynced after reload: true",
                 Main.run("library-files", project.toString(), source.toString(), outside.toString(), missing.toString()));
  }
}
