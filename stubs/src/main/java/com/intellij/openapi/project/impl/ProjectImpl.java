// Stand-in for the host's API: keys a test project carries: the test that created it and the tests that used it.
package com.intellij.openapi.project.impl;

import com.intellij.openapi.util.Key;

public final class ProjectImpl {
  public static final Key<String> CREATION_TEST_NAME = Key.create("CREATION_TEST_NAME");
  public static final Key<String> USED_TEST_NAMES = Key.create("USED_TEST_NAMES");
  public static final Key<java.nio.file.Path> PROJECT_PATH = Key.create("PROJECT_PATH");

  private ProjectImpl() {}
}
