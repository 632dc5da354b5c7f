// Stand-in for the host's API: an inspection profile: the registered inspections, each on or off (none is registered here).
package com.intellij.codeInspection.ex;

import com.intellij.openapi.project.Project;
import java.util.List;

public class InspectionProfileImpl {
  /** Whether a new profile instantiates its inspections (tests switch it on). */
  public static boolean INIT_INSPECTIONS = false;

  private final String name;

  public InspectionProfileImpl(String name) { this.name = name; }

  public String getName() { return name; }

  public List<InspectionToolWrapper<?, ?>> getInspectionTools(com.intellij.psi.PsiElement element) { return List.of(); }

  public void setToolEnabled(String shortName, boolean enabled, Project project) {}
}
