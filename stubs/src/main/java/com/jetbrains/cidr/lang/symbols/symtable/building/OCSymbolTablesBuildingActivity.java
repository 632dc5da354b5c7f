// Stand-in for the host's API: (re)builds a project's symbol tables (no C/C++ parser here: nothing to build).
package com.jetbrains.cidr.lang.symbols.symtable.building;

import com.intellij.openapi.project.Project;

public class OCSymbolTablesBuildingActivity {
  private static final OCSymbolTablesBuildingActivity INSTANCE = new OCSymbolTablesBuildingActivity();

  public static OCSymbolTablesBuildingActivity getInstance(Project project) { return INSTANCE; }

  public void rebuildSymbols() {}
}
