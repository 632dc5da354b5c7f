// Stand-in for the absent IDE host: starts the project's clangd services; clangd is not here, so none starts.
package com.jetbrains.cidr.lang.daemon.clang.clangd;

import com.intellij.openapi.project.Project;

public class ClangLanguageServiceProvider {
  public static ClangLanguageServiceProvider getProvider(Project project) { return new ClangLanguageServiceProvider(); }

  public ClangLanguageService getOrStart() { return null; }

  /** The project's clangd service, started if need be. */
  public static ClangLanguageService getOrStart(Project project) { return getProvider(project).getOrStart(); }

  public ClangLanguageService getOrStartStatelessIndexer() { return null; }
}
