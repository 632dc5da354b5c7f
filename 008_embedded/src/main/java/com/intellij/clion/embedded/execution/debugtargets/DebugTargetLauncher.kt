package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer

/**
 * On success the caller owns the disposable and must dispose it; on failure it is disposed here
 * before the Result is returned.
 */
inline fun <T> runCatchingWithDisposable(block: (Disposable) -> T): Result<T> {
  val disposable = Disposer.newDisposable()
  val result = runCatching { block(disposable) }
  if (result.isFailure) {
    Disposer.dispose(disposable)
  }
  return result
}

/**
 * Starts a run configuration on a debug target: the target's gdb server, then gdb connected to it.
 */
open class DebugTargetLauncher(
  val state: com.jetbrains.cidr.execution.CidrCommandLineState,
  val environment: com.intellij.execution.runners.ExecutionEnvironment,
  open val debugTargetParameters: DebugTargetParametersBase
) : com.jetbrains.cidr.execution.CidrLauncher() {
  override fun getProject(): com.intellij.openapi.project.Project = environment.project
}
