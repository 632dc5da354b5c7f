// Stand-in for the absent IDE host: data-flow inspection settings (registry key `cidr.inspection.dfa.inspect.header.functions`).
package com.jetbrains.cidr.lang.inspections.dfa;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.registry.Registry;

public final class OCDFAInspectionConfigUtil {
  public static boolean isInspectHeaderFunctionsMode(Project project) {
    return Registry.is("cidr.inspection.dfa.inspect.header.functions", false);
  }
}
