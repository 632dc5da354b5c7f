// Stand-in for the host's API: a test framework whose tests (by name) are found in a file; each project has its
// test list updater.
package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CidrTestWithScopeElementsFramework<T extends CidrTestScopeElement> {
  private final Map<Project, CidrTestListUpdater> updaters = new ConcurrentHashMap<>();

  public CidrTestListUpdater getUpdater(Project project) { return updaters.computeIfAbsent(project, p -> new CidrTestListUpdater()); }

  /** Whether the file holds tests of this framework. */
  public abstract boolean isAvailable(PsiFile file);

  /** The file's tests by name. */
  public abstract Map<String, T> getTestObjects(PsiFile file);
}
