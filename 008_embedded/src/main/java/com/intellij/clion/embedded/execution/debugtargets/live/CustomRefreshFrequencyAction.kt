/*
 * Menu entry for a user-chosen refresh period. update shows it checked, with the current interval
 * in its text, whenever no RefreshFrequencyAction in the frequency group is selected.
 * actionPerformed opens a popup whose integer field is bound to refreshIntervalMSec; OK writes the
 * value back and calls stopStartRefreshing.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.ui.UiUtils
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.MutableProperty
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.bindIntText
import com.intellij.ui.dsl.builder.panel
import java.awt.event.KeyEvent
import javax.swing.KeyStroke

class CustomRefreshFrequencyAction(private val table: LiveWatchesTreeTable) : DumbAwareAction(EmbeddedBundle.messagePointer("livewatches.period.custom")) {
  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
  override fun update(e: AnActionEvent) {
    // none is also true when the group holds no RefreshFrequencyAction children, so the custom
    // entry then shows as checked.
    val isFixedPeriod = table.frequencyGroup.getChildren(e).none {it is RefreshFrequencyAction && it.isSelected(e)}
    if (isFixedPeriod) {
      e.presentation.icon = AllIcons.Actions.Checked
      e.presentation.text = EmbeddedBundle.message("livewatches.period.custom.set", table.refreshIntervalMSec)
    }
    else e.presentation.icon = null
  }

  override fun actionPerformed(e: AnActionEvent) {

    val refreshPeriod = MutableProperty( { table.refreshIntervalMSec }, {table.refreshIntervalMSec = it})

    // lateinit because the Enter handler refers to a popup that is created only after the panel is
    // built.
    lateinit var popup: JBPopup

    val dialogPanel = panel {
      indent {
        row {
          // The field is limited to 1..100000. The value reaches refreshIntervalMSec only through
          // dialogPanel.apply() in the OK handler, so cancelling leaves it unchanged.
          intTextField(1..100000).apply {
            bindIntText(refreshPeriod)
            focused()
            align(AlignX.FILL)
            gap(RightGap.SMALL).apply {
              UiUtils.addKeyboardAction(component, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)) {
                popup.closeOk(null)
              }
            }
          }
          label(EmbeddedBundle.message("label.msec"))
        }
      }
    }

    popup = JBPopupFactory.getInstance()
      .createComponentPopupBuilder(dialogPanel, null)
      .setFocusable(true)
      .setRequestFocus(true)
      .setTitle(EmbeddedBundle.message("popup.title.update.period"))
      .setCancelOnClickOutside(true)
      .setCancelOnOtherWindowOpen(true)
      .setCancelOnWindowDeactivation(true)
      .setMovable(true)
      .setOkHandler {
        dialogPanel.apply()
        // The argument is true only when table.schedule currently holds a value.
        table.stopStartRefreshing(table.schedule.get() != null)
      }
      .setShowBorder(true)
      .createPopup()
    popup.show(JBPopupFactory.getInstance().guessBestPopupLocation(e.dataContext))
  }
}
