// Stand-in for the host's API: the symbols of all a project's files (none are built here).
package com.jetbrains.cidr.lang.symbols.symtable;

import com.intellij.openapi.project.Project;
import com.intellij.util.Processor;
import com.jetbrains.cidr.lang.symbols.OCSymbol;

public final class OCGlobalProjectSymbolsCache {
  public static boolean processTopLevelAndMemberSymbols(Project project, Processor<? super OCSymbol> processor, Object scope, boolean withMembers) {
    return true;
  }
}
