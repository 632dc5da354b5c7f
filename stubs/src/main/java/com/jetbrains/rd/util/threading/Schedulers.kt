// Stand-in for the absent IDE host: a protocol scheduler over a coroutine dispatcher.
@file:JvmName("SchedulersKt")
package com.jetbrains.rd.util.threading

import kotlinx.coroutines.CoroutineDispatcher

class IScheduler(val dispatcher: CoroutineDispatcher)

val CoroutineDispatcher.asRdScheduler: IScheduler get() = IScheduler(this)
