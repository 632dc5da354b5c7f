// Stand-in for the host's API: a queue that merges equal tasks and runs them after a delay (here: when flushed).
package com.intellij.util.ui.update

import kotlinx.coroutines.runBlocking

class MergingUpdateQueue(val name: String, mergingTimeSpan: Int) {
  private val pending = ArrayList<Update>()

  var mergingTimeSpan: Int = mergingTimeSpan
    private set

  /** As the host's: active or not, its tasks run in the modality of the component (any here). */
  constructor(name: String, mergingTimeSpan: Int, isActive: Boolean, modalityStateComponent: javax.swing.JComponent?) :
    this(name, mergingTimeSpan)

  fun setMergingTimeSpan(span: Int) {
    mergingTimeSpan = span
  }

  companion object {
    val ANY_COMPONENT: javax.swing.JComponent? = null
  }

  /** Queues the task; it replaces a pending task with the same identity it can eat, or is dropped when one can eat it. */
  fun queue(update: Update) {
    synchronized(pending) {
      if (pending.any { it !== update && it.updateIdentity == update.updateIdentity && it.canEat(update) }) return
      pending.removeAll { it.updateIdentity == update.updateIdentity && update.canEat(it) }
      pending.add(update)
    }
  }

  /** The delay starts over (nothing waits on a timer here). */
  fun restartTimer() {}

  val isEmpty: Boolean get() = synchronized(pending) { pending.isEmpty() }

  /** Runs the pending tasks (those they queue again wait for the next flush). */
  fun flush() {
    val updates = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
    updates.forEach { runBlocking { it.execute() } }
  }
}
