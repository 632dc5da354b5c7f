// Stand-in for the absent IDE host: runs code later on the UI thread.
@file:JvmName("InvokeLaterKt")
package com.intellij.openapi.application

import javax.swing.SwingUtilities

fun invokeLater(runnable: () -> Unit) = SwingUtilities.invokeLater(runnable)

/** Runs on the UI thread: at once when called there, else later. */
fun runInEdt(modalityState: ModalityState? = null, runnable: () -> Unit) {
  if (SwingUtilities.isEventDispatchThread()) runnable() else SwingUtilities.invokeLater(runnable)
}
