// Stand-in for the host's API: the find service: its find-usages manager.
package com.intellij.find.impl;

import com.intellij.find.FindManager;
import com.intellij.find.findUsages.FindUsagesManager;
import com.intellij.openapi.project.Project;

public class FindManagerImpl extends FindManager {
  private final FindUsagesManager findUsagesManager;

  public FindManagerImpl(Project project) { findUsagesManager = new FindUsagesManager(project); }

  public FindUsagesManager getFindUsagesManager() { return findUsagesManager; }
}
