// Stand-in for the absent IDE host: the clangd indexer service running custom tasks over files.
package com.jetbrains.cidr.lang.daemon.clang.clangd.lsp;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.lang.daemon.clang.clangd.ClangLanguageService;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public interface ClangdIndexerService extends ClangLanguageService {
  interface Context {
    Project getProject();
  }

  Context getContext();

  ClangIdeFacade getClangIdeFacade();

  void runCustomTasks(List<VirtualFile> files, List<Runnable> tasks, Consumer<CompletableFuture<?>> whileRunning);
}
