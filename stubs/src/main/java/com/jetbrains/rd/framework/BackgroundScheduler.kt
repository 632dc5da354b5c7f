// Stand-in for the host's API: a scheduler running queued actions on one background thread until the lifetime ends.
@file:JvmName("BackgroundSchedulerKt")
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

fun createBackgroundScheduler(lifetime: Lifetime, name: String): IScheduler {
  val executor = Executors.newSingleThreadExecutor { r -> Thread(r, name).apply { isDaemon = true } }
  lifetime.onTermination { executor.shutdown() }
  return object : IScheduler {
    override fun queue(action: () -> Unit) {
      executor.execute(action)
    }
  }
}
