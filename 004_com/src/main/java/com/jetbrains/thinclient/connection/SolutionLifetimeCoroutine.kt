/*
 * Builds a solution collector for one map entry and session id inside a coroutine scope bound to
 * the given lifetime, so the scope's work ends when that lifetime terminates.
 */
package com.jetbrains.thinclient.connection

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.lifetimedCoroutineScope
import java.util.UUID

private class SolutionLifetimeCoroutine(
  private val lifetime: Lifetime,
  private val accountWrapper: AccountWrapper,
  private val entry: MutableMap.MutableEntry<Int, Solution>,
  private val sessionId: UUID,
) {
  suspend fun run() {
    lifetimedCoroutineScope(lifetime) {
      SolutionCollector(accountWrapper, entry, sessionId)
    }
  }
}
