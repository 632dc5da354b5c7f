// Stand-in for the host's API: what a product adds to the project fixture's steps (symbol tables, extra checks);
// by default it adds nothing.
package com.jetbrains.cidr;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import java.util.List;

public interface CidrProjectFixtureCustomizer {
  default void preSetUp() throws Exception {}

  default void preTearDown() throws Exception {}

  default String getDescription() { return ""; }

  default boolean shouldReinitialize() { return false; }

  default void setShouldBuildTablesInTests() {}

  default void rebuildSymbolsIfNeeded(Project project) {}

  default void beforeInitializing() {}

  default void logStats(Logger log) {}

  default void waitForSymbols(Project project) {}

  default void resetSymbols(Project project, PsiFile file, boolean force) {}

  /** Adds to the message what the product's own scopes get wrong for the files. */
  default void assertScopeExt(StringBuilder message, int mask, List<VirtualFile> files) {}
}
