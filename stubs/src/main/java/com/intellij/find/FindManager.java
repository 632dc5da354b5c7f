// Stand-in for the host's API: the project's find service.
package com.intellij.find;

import com.intellij.find.impl.FindManagerImpl;
import com.intellij.openapi.project.Project;

public abstract class FindManager {
  public static FindManager getInstance(Project project) { return new FindManagerImpl(project); }
}
