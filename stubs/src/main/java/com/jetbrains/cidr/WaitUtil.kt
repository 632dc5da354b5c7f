// Stand-in for the host's API: waits in tests until a condition holds.
@file:JvmName("WaitUtilKt")
package com.jetbrains.cidr

/** Polls [condition] until it holds; after [timeoutMillis] fails with [message]. */
@JvmOverloads
fun waitForEvent(condition: () -> Boolean, message: () -> String, timeoutMillis: Long = 120_000) {
  val deadline = System.currentTimeMillis() + timeoutMillis
  while (!condition()) {
    if (System.currentTimeMillis() > deadline) throw AssertionError(message())
    Thread.sleep(10)
  }
}
