// Stand-in for the host's API: the inspection manager with global contexts.
package com.intellij.codeInspection.ex;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.openapi.project.Project;

public class InspectionManagerEx extends InspectionManager {
  public InspectionManagerEx(Project project) { super(project); }

  public GlobalInspectionContextImpl createNewGlobalContext() { return new GlobalInspectionContextImpl(getProject()); }
}
