// Stand-in for the host's API: the answer of a protocol call handler (here always one already known).
package com.jetbrains.rd.framework.impl

class RdTask<T> private constructor(val result: T) {
  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask(value)
  }
}
