// Stand-in for the host's API: what the clangd client of a project works with; a test may put its own IDE facade on
// the project under IDE_FACADE_KEY.
package com.jetbrains.cidr.lang.daemon.clang.clangd.lsp;

import com.intellij.openapi.util.Key;

public final class ClangDaemonContext {
  public static final Key<ClangIdeFacade> IDE_FACADE_KEY = Key.create("ClangDaemonContext.IDE_FACADE_KEY");
}
