// Stand-in for the absent IDE host: the UI-thread coroutine dispatcher.
@file:JvmName("CoroutinesKt")
package com.intellij.openapi.application

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext
import javax.swing.SwingUtilities

private object EdtDispatcher : CoroutineDispatcher() {
  override fun dispatch(context: CoroutineContext, block: Runnable) = SwingUtilities.invokeLater(block)
}

@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineDispatcher get() = EdtDispatcher

/** Runs a write action on the UI thread; here, where one thread does all, right away. */
suspend fun <T> edtWriteAction(action: () -> T): T = action()

/** Runs a computation under read access (always granted here). */
suspend fun <T> readAction(action: () -> T): T = action()
