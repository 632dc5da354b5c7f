// Stand-in for the host's API: runs an action when a lifetime ends, or at once when it has ended already.
@file:JvmName("LifetimeUtilKt")
package com.intellij.remoteDev.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.onTerminationOrNow(action: () -> Unit) = onTermination(action)
