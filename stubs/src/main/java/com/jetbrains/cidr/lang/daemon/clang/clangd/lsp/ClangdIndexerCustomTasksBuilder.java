// Stand-in for the absent IDE host: collects the custom requests the clangd indexer runs per file.
package com.jetbrains.cidr.lang.daemon.clang.clangd.lsp;

import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.lang.daemon.clang.clangd.annotator.DFARawTuple;
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.params.ClionClangDFAConfigParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public class ClangdIndexerCustomTasksBuilder {
  private final ClangdIndexerService indexer;
  private final List<Runnable> tasks = new ArrayList<>();

  public ClangdIndexerCustomTasksBuilder(ClangdIndexerService indexer) { this.indexer = indexer; }

  public Map<VirtualFile, CompletableFuture<Stream<DFARawTuple>>> addDfaInput(ClionClangDFAConfigParams params,
                                                                              List<VirtualFile> files) {
    Map<VirtualFile, CompletableFuture<Stream<DFARawTuple>>> answers = new LinkedHashMap<>();
    for (VirtualFile file : files) answers.put(file, new CompletableFuture<>());
    return answers;
  }

  public List<Runnable> create() { return tasks; }
}
