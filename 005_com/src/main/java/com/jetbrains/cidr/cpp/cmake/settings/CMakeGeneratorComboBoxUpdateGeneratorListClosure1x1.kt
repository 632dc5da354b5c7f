/*
 * Coroutine body that passes a finished generator lookup result back to the owning combo box
 * through setGeneratorItems.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import kotlinx.coroutines.CoroutineScope

internal class CMakeGeneratorComboBoxUpdateGeneratorListClosure1x1(
  private val owner: CMakeGeneratorComboBox,
  private val getResult: CMakeGeneratorComboBox.GenerationGetResult,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    owner.setGeneratorItems(getResult)
  }
}
