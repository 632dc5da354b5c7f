// Stand-in for the absent IDE host: the project service owning the debug targets (as loaded from their providers) and their coroutine scope.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DebugTargetService(@Suppress("unused") private val project: Project) {
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  /** The project's debug targets. */
  val debugTargetsParameters: MutableList<DebugTargetParameters> = ArrayList()

  /** The targets as run targets, one per debug target. */
  val debugTargets: List<DebugTarget>
    get() = debugTargetsParameters.map { DebugTarget(it) }
}

/** A debug target as the target a configuration runs on. */
class DebugTarget(val parameters: DebugTargetParameters) : com.intellij.execution.ExecutionTarget() {
  val groupName: String get() = parameters.groupName

  override fun getId(): String = parameters.uniqueID

  override fun getDisplayName(): String = parameters.name

  override fun equals(other: Any?): Boolean = other is DebugTarget && other.id == id

  override fun hashCode(): Int = id.hashCode()
}
