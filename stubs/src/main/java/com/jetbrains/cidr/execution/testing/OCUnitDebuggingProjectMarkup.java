// Stand-in for the host's test API: the file and (0-based) line of the unit-test debug project that a test-debugging
// test sets its breakpoint on: the tests file, and the line marked TEST1_TEST_SUCCESS in it.
package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.vfs.VirtualFile;

import java.nio.file.Files;
import java.util.List;

public class OCUnitDebuggingProjectMarkup {
  public final VirtualFile FILE_TESTS_FILE;
  public final int LINE_TEST1_TEST_SUCCESS;

  public OCUnitDebuggingProjectMarkup(VirtualFile projectDir) throws Exception {
    FILE_TESTS_FILE = projectDir.findChild("tests.cpp");
    int line = -1;
    if (FILE_TESTS_FILE != null) {
      List<String> lines = Files.readAllLines(FILE_TESTS_FILE.toNioPath());
      for (int i = 0; i < lines.size() && line < 0; i++) {
        if (lines.get(i).contains("TEST1_TEST_SUCCESS")) line = i;
      }
    }
    LINE_TEST1_TEST_SUCCESS = line;
  }
}
