package com.jetbrains.thinclient.connect

import com.jetbrains.rd.ide.model.Solution
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/** The solutions a session has open, by their id, each while its coroutine runs. */
internal class SolutionSession {
  val openSolutions: MutableMap<Int, Solution> = ConcurrentHashMap()
}

/** Holds one solution open in its session until the scope it runs in is cancelled. */
internal class SolutionCoroutineBody(
  private val session: SolutionSession,
  private val solutionEntry: MutableMap.MutableEntry<Int, Solution>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    session.openSolutions[solutionEntry.key] = solutionEntry.value
    try {
      awaitCancellation()
    }
    finally {
      session.openSolutions.remove(solutionEntry.key, solutionEntry.value)
    }
  }
}
