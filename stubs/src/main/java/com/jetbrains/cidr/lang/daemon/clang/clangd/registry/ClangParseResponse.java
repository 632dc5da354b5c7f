// Stand-in for the absent IDE host: clangd's answer to a parse request.
package com.jetbrains.cidr.lang.daemon.clang.clangd.registry;

import com.jetbrains.cidr.lang.daemon.clang.clangd.annotator.DFARawTuple;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public interface ClangParseResponse {
  CompletableFuture<Supplier<List<DFARawTuple>>> getDFAInput();

  static int getOriginalDFAMemoryUsage(CompletableFuture<Supplier<List<DFARawTuple>>> input) { return 0; }

  static int getCompressedDFAMemoryUsage(CompletableFuture<Supplier<List<DFARawTuple>>> input) { return 0; }
}
