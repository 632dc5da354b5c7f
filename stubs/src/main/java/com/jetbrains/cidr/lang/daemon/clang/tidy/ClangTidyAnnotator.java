// Stand-in for the absent IDE host: the clang-tidy annotator's switch that lets it run in unit-test mode.
package com.jetbrains.cidr.lang.daemon.clang.tidy;

import com.intellij.openapi.util.Key;

public final class ClangTidyAnnotator {
  public static final Key<Boolean> RUN_IN_UNIT_TEST_MODE = Key.create("ClangTidyAnnotator.RUN_IN_UNIT_TEST_MODE");

  private ClangTidyAnnotator() {}
}
