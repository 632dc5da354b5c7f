package com.intellij.clion.embedded.debugger.peripheralview

import kotlinx.coroutines.CoroutineScope

/**
 * Configures the SVD of the panel once its state has been restored.
 */
internal class SvdPanelNotifyStateRestoredClosure1x1(
  private val panel: SvdPanel,
) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope argument goes unused, so how far the call reaches depends entirely on how
   * configureSvd behaves once it is suspended.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    panel.configureSvd()
  }
}
