// Stand-in for the host's API: a task queued in a MergingUpdateQueue (an equal one queued later replaces it).
package com.intellij.util.ui.update

abstract class Update(val updateIdentity: Any) : Runnable {
  open fun canEat(update: Update): Boolean = false

  /** Runs the task; the suspending form runs it in a coroutine. */
  open suspend fun execute() = run()
}
