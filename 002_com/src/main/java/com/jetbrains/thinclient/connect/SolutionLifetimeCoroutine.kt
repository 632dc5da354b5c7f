package com.jetbrains.thinclient.connect

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.lifetimedCoroutineScope

internal class SolutionLifetimeCoroutine(
    private val lifetime: Lifetime,
    private val session: SolutionSession,
    private val solutionEntry: MutableMap.MutableEntry<Int, Solution>
) {

    // Runs the solution body in a coroutine scope bound to the lifetime
    suspend fun run() {
        lifetimedCoroutineScope(lifetime, SolutionCoroutineBody(session, solutionEntry))
    }
}
