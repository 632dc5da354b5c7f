// Stand-in for the host's API: finds symbols by name in a project's symbol tables (no symbol tables are built here: none is found).
package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.lang.symbols.OCSymbol;
import com.jetbrains.cidr.lang.symbols.objc.OCClassSymbol;
import java.util.List;

public final class CidrTestUtil {
  public static <T extends OCSymbol> T findSymbol(String name, Class<T> clazz, Project project) {
    List<T> symbols = findSymbols(name, clazz, project);
    return symbols.isEmpty() ? null : symbols.get(0);
  }

  public static <T extends OCSymbol> List<T> findSymbols(String name, Class<T> clazz, Project project) { return List.of(); }

  public static List<OCClassSymbol> findClassSymbols(String name, String category, Project project) { return List.of(); }
}
