// Stand-in for the absent IDE host: maps the file URIs clangd reports to local paths.
package com.jetbrains.cidr.lang.daemon.clang.clangd.lsp

interface ClangUrlConverter {
  fun toLocalPath(uri: String): String
}
