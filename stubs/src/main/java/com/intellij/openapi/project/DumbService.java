// Stand-in for the host's API: the project's indexing state; indexes are always ready here.
package com.intellij.openapi.project;

import com.intellij.openapi.project.Project;

public class DumbService {
  private static final DumbService INSTANCE = new DumbService();

  public static DumbService getInstance(Project project) { return INSTANCE; }

  public boolean isDumb() { return false; }

  public void runReadActionInSmartMode(Runnable runnable) { runnable.run(); }
}
