// Stand-in for the host's API: waits for indexing; nothing indexes here, so indexes are always ready.
package com.intellij.testFramework;

import com.intellij.openapi.project.Project;

public final class IndexingTestUtil {
  public static void waitUntilIndexesAreReady(Project project) {}
}
