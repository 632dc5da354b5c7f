/*
 * One menu entry for one refresh interval in milliseconds. It shows as checked when the table's
 * current interval equals mSec. Picking it sets that interval on the table.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ToggleAction
import org.jetbrains.annotations.PropertyKey

internal class RefreshFrequencyAction(private val table: LiveWatchesTreeTable, private val mSec: Int, nameKey: @PropertyKey(resourceBundle = "messages.EmbeddedBundle") String) :
  ToggleAction(EmbeddedBundle.messagePointer(nameKey)) {

  override fun getActionUpdateThread() = ActionUpdateThread.EDT
  override fun isSelected(e: AnActionEvent) = table.refreshIntervalMSec == mSec
  override fun setSelected(e: AnActionEvent, state: Boolean) {
    table.refreshIntervalMSec = mSec
    // Closes the open popup menus after a choice is made.
    IdeEventQueue.getInstance().popupManager.closeAllPopups(true)
    // Passes true only while a refresh schedule exists. A running refresh therefore goes on with
    // the new interval, and a paused one stays paused.
    table.stopStartRefreshing(table.schedule.get() != null)
  }
}
