// Stand-in for the absent IDE host: the data-flow options sent to clangd.
package com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.params;

import java.util.List;

public record ClionClangDFAConfigParams(boolean inspectHeaderFunctions, int fileIndex,
                                        List<String> allocatingFunctions, List<String> deallocatingFunctions) {
}
