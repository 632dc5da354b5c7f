// Stand-in for the absent IDE host: starts the project's clangd services; clangd is not here, so none starts.
package com.jetbrains.cidr.lang.daemon.clang.clangd;

import com.intellij.openapi.project.Project;

public class ClangLanguageServiceProvider {
  public static ClangLanguageServiceProvider getProvider(Project project) { return new ClangLanguageServiceProvider(); }

  public ClangLanguageService getOrStart() { return null; }

  public ClangLanguageService getOrStartStatelessIndexer() { return null; }
}
