package com.intellij.clion.radler.core.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Main;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadResolveContextWidgetTest {
  @Test
  void showsLoadingUntilTheBackendTellsTheContext(@TempDir Path dir) throws Throwable {
    Files.writeString(dir.resolve("main.cu"), "int main() {}\n");
    assertEquals("opened: Context | Loading...  [Loading the resolve context of the file]\n"
                 + "backend context: CUDA | Release-with-debug-info-\u2026e-toolchain-x64  "
                 + "[The file is analysed as CUDA in the Release-with-debug-info-for-the-remote-toolchain-x64 configuration]",
                 Main.run("resolve-context", dir.toString(), "main.cu", "Release-with-debug-info-for-the-remote-toolchain-x64", "CUDA"));
  }

  @Test
  void noContextOutsideConfigurationsAndHiddenForOtherFiles(@TempDir Path dir) throws Throwable {
    Files.writeString(dir.resolve("a.cpp"), "");
    Files.writeString(dir.resolve("b.h"), "");
    Files.writeString(dir.resolve("notes.txt"), "");
    assertEquals("opened: Context | Loading...  [Loading the resolve context of the file]\n"
                 + "backend context: Context | <no context>  [The file is not part of any project configuration]",
                 Main.run("resolve-context", dir.toString(), "a.cpp", ""));
    assertEquals("opened: Context | <no context>  [The file is not part of any project configuration]",
                 Main.run("resolve-context", dir.toString(), "b.h"));
    assertEquals("opened: (hidden)", Main.run("resolve-context", dir.toString(), "notes.txt"));
  }
}
