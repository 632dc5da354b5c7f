package com.intellij.clion.embedded.execution.ui

import com.intellij.clion.embedded.execution.EmbeddedSettingsState
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to EmbeddedSettingsState.stm32CubeMXLocation
internal class EmbeddedSettingsUIComponentClosure2x1x2x2(receiver: Any?) : MutablePropertyReference0Impl(
  receiver,
  EmbeddedSettingsState::class.java,
  "stm32CubeMXLocation",
  "getStm32CubeMXLocation()Ljava/lang/String;",
  0
) {
  override fun get(): Any? = (receiver as EmbeddedSettingsState).stm32CubeMXLocation

  override fun set(value: Any?) {
    (receiver as EmbeddedSettingsState).stm32CubeMXLocation = value as String
  }
}
