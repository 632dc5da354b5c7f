/*
 * Suspends until the device tree has loaded, then asks the editor to turn that tree into the set
 * of device keys.
 */
package com.intellij.clion.embedded.execution.debugtargets.segger

import com.intellij.clion.embedded.execution.wizard.DevicesTreeNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class JLinkDebugTargetEditorCreateJLinkPanelClosure2x1x2(
  private val editor: JLinkDebugTargetEditor,
  private val devicesList: Deferred<DevicesTreeNode>
) : suspend (CoroutineScope) -> Set<String> {
  override suspend fun invoke(scope: CoroutineScope): Set<String> = editor.getDeviceKeys(devicesList.await())
}
