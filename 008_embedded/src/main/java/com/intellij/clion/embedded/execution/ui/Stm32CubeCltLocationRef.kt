/*
 * Gives a property reference bound to the given settings state's stm32CubeCLTLocation.
 */
package com.intellij.clion.embedded.execution.ui

import com.intellij.clion.embedded.execution.EmbeddedSettingsState

internal fun stm32CubeCltLocationRef(state: EmbeddedSettingsState) = state::stm32CubeCLTLocation
