// Stand-in for the absent IDE host: a data-flow tuple as clangd sends it (attribute texts not yet parsed).
package com.jetbrains.cidr.lang.daemon.clang.clangd.annotator

data class DFARawTuple(val relation: String, val function: String, val attributes: List<String>)
