// Stand-in for the absent IDE host: the backend's include graph: the source files (roots) that include a header,
// by project-model id.
@file:JvmName("CppIncludeGraphKt")
package com.jetbrains.rider.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rider.projectView.Solution

class CppIncludeGraph {
  val collectHeaderRoots = RdCall<Int, List<Int>>()
}

val Solution.cppIncludeGraph: CppIncludeGraph get() = getOrCreateExtension(CppIncludeGraph::class.java) { CppIncludeGraph() }
