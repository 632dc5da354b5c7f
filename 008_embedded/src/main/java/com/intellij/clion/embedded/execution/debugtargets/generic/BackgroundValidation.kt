package com.intellij.clion.embedded.execution.debugtargets.generic

import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.dsl.builder.ValidationInfoBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import javax.swing.JComponent

/**
 * A field check that probes the file system: it runs on the IO dispatcher in [scope], not on the UI thread, and
 * its answer is kept for the input it was made for, so an unchanged field is not probed again.
 */
class BackgroundValidation<T : JComponent>(
  private val scope: CoroutineScope,
  private val input: (T) -> String,
  private val validate: (String) -> ValidationInfo?
) : (ValidationInfoBuilder, T) -> ValidationInfo? {
  private var lastInput: String? = null
  private var lastResult: ValidationInfo? = null

  override fun invoke(builder: ValidationInfoBuilder, component: T): ValidationInfo? {
    val text = input(component)
    synchronized(this) {
      if (text == lastInput) return lastResult?.withComponent(component)
    }
    val result = runBlocking { scope.async(Dispatchers.IO) { validate(text) }.await() }
    synchronized(this) {
      lastInput = text
      lastResult = result
    }
    return result?.withComponent(component)
  }

  private fun ValidationInfo.withComponent(component: JComponent): ValidationInfo {
    var info = ValidationInfo(message, component)
    if (warning) info = info.asWarning()
    if (okEnabled) info = info.withOKEnabled()
    return info
  }
}
