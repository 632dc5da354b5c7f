// Stand-in for the absent IDE host: a running clangd language service.
package com.jetbrains.cidr.lang.daemon.clang.clangd;

import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.ClangUrlConverter;
import com.jetbrains.cidr.lang.daemon.clang.clangd.registry.ClangParseResponse;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

public interface ClangLanguageService {
  boolean isIndexer();

  /** The process id of the clangd server. */
  int getServerPid();

  ClangUrlConverter getUrlConverter();

  <T> T computeWithOpenedAndParsed(VirtualFile file, Function<ClangParseResponse, T> action)
    throws TimeoutException, ExecutionException;
}
