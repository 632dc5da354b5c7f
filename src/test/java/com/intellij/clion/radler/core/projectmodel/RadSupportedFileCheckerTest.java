package com.intellij.clion.radler.core.projectmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Main;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadSupportedFileCheckerTest {
  @Test
  void acceptsExistingSourcesAndHeadersOnly(@TempDir Path dir) throws Throwable {
    for (String name : new String[]{"a.cc", "b.hpp", "c.txt"}) Files.writeString(dir.resolve(name), "");
    String[] files = {dir.resolve("a.cc").toString(), dir.resolve("b.hpp").toString(), dir.resolve("c.txt").toString(),
      dir.resolve("gone.cpp").toString()};
    assertEquals(files[0] + "  supported\n" + files[1] + "  supported\n" + files[2] + "  not supported\n" + files[3] + "  not supported",
                 Main.run("cpp-supported-files", files));
  }
}
