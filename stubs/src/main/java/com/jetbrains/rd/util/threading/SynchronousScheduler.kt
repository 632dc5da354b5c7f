// Stand-in for the absent IDE host: the scheduler that answers a protocol call on the calling thread.
package com.jetbrains.rd.util.threading

object SynchronousScheduler
