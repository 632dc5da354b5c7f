// Stand-in for the absent IDE host: the IDE side of clangd (options it sends with requests).
package com.jetbrains.cidr.lang.daemon.clang.clangd.lsp;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.params.ClionClangDFAConfigParams;

import java.util.Optional;

public interface ClangIdeFacade {
  Key<Optional<ClionClangDFAConfigParams>> CLANG_DFA_CONFIG = Key.create("CLANG_DFA_CONFIG");

  ClionClangDFAConfigParams getDFAOptions(Project project, VirtualFile file);
}
