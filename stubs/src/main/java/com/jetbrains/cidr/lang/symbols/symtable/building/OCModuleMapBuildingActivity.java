// Stand-in for the host's API: builds the project's module maps.
package com.jetbrains.cidr.lang.symbols.symtable.building;

import com.intellij.openapi.project.Project;

public final class OCModuleMapBuildingActivity {
  public static void rebuildModuleMaps(Project project) {}
}
