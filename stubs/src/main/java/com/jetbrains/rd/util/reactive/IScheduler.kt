// Stand-in for the host's API: where protocol callbacks run (queued actions).
package com.jetbrains.rd.util.reactive

interface IScheduler {
  fun queue(action: () -> Unit)
}

/** Runs each action at once on the calling thread. */
object ImmediateScheduler : IScheduler {
  override fun queue(action: () -> Unit) = action()
}
