// Stand-in for the absent IDE host: a status-bar widget that shows a text about the file of the selected editor and
// opens a popup when clicked. The host tells it the selection; update() asks the widget for its state and shows it.
package com.intellij.openapi.wm.impl.status

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.ListPopup
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.wm.StatusBarWidget
import javax.swing.JComponent
import javax.swing.JLabel

abstract class EditorBasedStatusBarPopup(protected val project: Project, @Suppress("unused") private val writeableFileRequired: Boolean) :
  StatusBarWidget {

  open class WidgetState(val toolTip: String?, val text: String?, val isActionEnabled: Boolean) {
    companion object {
      @JvmField
      val HIDDEN = WidgetState("", "", false)
    }
  }

  private val label = JLabel()

  /** The file of the selected editor. */
  var selectedFile: VirtualFile? = null
    private set

  /** The selected text editor. */
  protected var editor: Editor? = null
    private set

  /** The host's call when the selected editor changes. */
  fun selectionChanged(file: VirtualFile?, editor: Editor?) {
    selectedFile = file
    this.editor = editor
    update()
  }

  /** Asks the widget's state for the selected file and shows it. */
  fun update() {
    val state = getWidgetState(selectedFile)
    label.isVisible = state !== WidgetState.HIDDEN
    label.text = state.text
    label.toolTipText = state.toolTip
  }

  open fun getComponent(): JComponent = label

  protected abstract fun getWidgetState(file: VirtualFile?): WidgetState

  protected abstract fun createPopup(context: DataContext): ListPopup?

  protected abstract fun createInstance(project: Project): StatusBarWidget
}
