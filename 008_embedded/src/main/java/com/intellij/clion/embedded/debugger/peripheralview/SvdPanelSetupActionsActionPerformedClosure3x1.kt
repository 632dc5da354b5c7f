package com.intellij.clion.embedded.debugger.peripheralview

import kotlinx.coroutines.CoroutineScope

/**
 * Configures the SVD of the panel when the toolbar action is performed.
 */
internal class SvdPanelSetupActionsActionPerformedClosure3x1(
  private val panel: SvdPanel,
) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope argument goes unused; this action and the state-restore hook both run the same
   * configureSvd call.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    panel.configureSvd()
  }
}
