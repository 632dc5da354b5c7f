// Stand-in for the absent IDE host: the project service owning the debug targets' coroutine scope.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DebugTargetService(@Suppress("unused") private val project: Project) {
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
