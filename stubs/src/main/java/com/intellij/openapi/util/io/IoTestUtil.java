// Stand-in for the absent IDE host: file-system helpers of tests.
package com.intellij.openapi.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class IoTestUtil {
  private IoTestUtil() {}

  public static File createSymLink(String target, String link) throws IOException {
    return Files.createSymbolicLink(Path.of(link), Path.of(target)).toFile();
  }
}
