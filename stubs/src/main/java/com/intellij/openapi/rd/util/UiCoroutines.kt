// Stand-in for the absent IDE host: runs a coroutine on the UI thread for as long as a lifetime lives.
@file:JvmName("UiCoroutinesKt")
package com.intellij.openapi.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import javax.swing.SwingUtilities

fun Lifetime.launchOnUi(start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job =
  coroutineScope.launch(Executor { SwingUtilities.invokeLater(it) }.asCoroutineDispatcher(), start, block)
