package com.intellij.clion.embedded.execution.ui

import com.intellij.clion.embedded.execution.EmbeddedSettingsState
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to EmbeddedSettingsState.stm32CubeCLTLocation
internal class EmbeddedSettingsUIComponentClosure2x1x3x1(receiver: Any?) : MutablePropertyReference0Impl(
  receiver,
  EmbeddedSettingsState::class.java,
  "stm32CubeCLTLocation",
  "getStm32CubeCLTLocation()Ljava/lang/String;",
  0
) {
  override fun get(): Any? = (receiver as EmbeddedSettingsState).stm32CubeCLTLocation

  override fun set(value: Any?) {
    (receiver as EmbeddedSettingsState).stm32CubeCLTLocation = value as String
  }
}
