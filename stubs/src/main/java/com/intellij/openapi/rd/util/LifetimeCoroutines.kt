// Stand-in for the absent IDE host: runs coroutines for as long as a lifetime lives.
package com.intellij.openapi.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Lifetime.launchBackground(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(block = block)
