/*
 * A suspending callback that trims the location field, then runs a helper closure on the IO
 * dispatcher with that path. After that, it tries to detect CubeMX and CLT paths into
 * EmbeddedSettingsState, but only for tools the step has not yet marked as found. Step validity is
 * checked again only when some detection succeeds.
 */
package com.intellij.clion.embedded.stm32cubemx

import com.intellij.clion.embedded.execution.EmbeddedSettingsState
import com.intellij.clion.embedded.execution.detectSTM32CubeCLT
import com.intellij.clion.embedded.execution.detectSTM32CubeMX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KMutableProperty0

internal class CMakeSTM32CubeMXProjectSettingsStepCreatePanelClosure1x2x1(
  private val step: CMakeSTM32CubeMXProjectSettingsStep<*>
) : suspend (Unit) -> Unit {
  override suspend fun invoke(p1: Unit) {
    val newPath = step.myLocationField.text.trim()

    withContext(Dispatchers.IO, CMakeSTM32CubeMXProjectSettingsStepCreatePanelClosure1x2x1x1(step, newPath))

    // check additional CLion properties if STM32CubeMx has not been detected
    val state = EmbeddedSettingsState.getInstance()
    var anythingWasDetected = false

    if (!step.stm32CubeMXDetected.get()) {
      anythingWasDetected = with(step) { (CMakeSTM32CubeMXProjectSettingsStepCreatePanelClosure1x2x1x2(state) as KMutableProperty0<String>).tryDetect(::detectSTM32CubeMX) }
    }

    if (!step.cltFound.get()) {
      // The infix or evaluates its right side every time, so the CLT detection runs even if CubeMX
      // was just detected. The flag is true if either detection succeeded.
      anythingWasDetected = anythingWasDetected or with(step) { (CMakeSTM32CubeMXProjectSettingsStepCreatePanelClosure1x2x1x4(state) as KMutableProperty0<String>).tryDetect(::detectSTM32CubeCLT) }
    }

    // If neither tool was newly detected, checkValid is skipped.
    if (!anythingWasDetected) return
    step.checkValid()
  }
}
