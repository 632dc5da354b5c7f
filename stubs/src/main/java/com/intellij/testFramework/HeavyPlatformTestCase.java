// Stand-in for the host's API: a test case with a real project; the caches it clears are not kept here.
package com.intellij.testFramework;

import com.intellij.openapi.project.Project;

public abstract class HeavyPlatformTestCase extends UsefulTestCase {
  public static void cleanupProjectDependentCaches(Project project) {}

  public static void cleanupApplicationCaches(Project project) {}
}
