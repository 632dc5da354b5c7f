// Stand-in for the absent IDE host: the scope a cache-recovery action works on (a project).
package com.intellij.ide.actions.cache

import com.intellij.openapi.project.Project

interface RecoveryScope {
  val project: Project
}

class ProjectRecoveryScope(override val project: Project) : RecoveryScope

/** What a recovery action left: the problems it found (none when all went well). */
data class AsyncRecoveryResult(val scope: RecoveryScope, val problems: List<Any>)

/** A step of the "repair IDE" recovery: applied to a scope, completing once done. */
interface RecoveryAction {
  val performanceRate: Int
  val presentableName: String
  val actionKey: String

  fun canBeApplied(recoveryScope: RecoveryScope): Boolean = true

  fun perform(recoveryScope: RecoveryScope): java.util.concurrent.CompletableFuture<AsyncRecoveryResult>
}
