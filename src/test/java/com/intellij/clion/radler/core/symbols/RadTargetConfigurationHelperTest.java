package com.intellij.clion.radler.core.symbols;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Main;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadTargetConfigurationHelperTest {
  @Test
  void entryPointAnswersComeFromTheBackendProvider(@TempDir Path dir) throws Throwable {
    Path file = Files.writeString(dir.resolve("main.cpp"), "int main() { return 0; }\n");
    assertEquals("""
                   has entry point: true
                   11: in entry point true, entry point offset true
                   23: in entry point true, entry point offset false
                   24: in entry point false, entry point offset false
                   run configuration in main's body: true
                   run configuration in the file: false""", Main.run("entry-point", file.toString(), "11-24", "11", "23", "24"));
  }
}
