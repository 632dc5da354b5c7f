// Stand-in for the absent IDE host: the functions the data-flow analysis treats as allocating and deallocating memory.
package com.jetbrains.cidr.lang.settings

object DfaMemoryLeakSettings {
  var allocatingFunctions: List<String> = listOf("malloc", "calloc", "realloc")
  var deallocatingFunctions: List<String> = listOf("free")
}
