// Stand-in for the absent IDE host: a text field with history and a browse button choosing a file.
package com.intellij.ui.components

import com.intellij.openapi.fileChooser.FileChooserDescriptor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.TextFieldWithHistory
import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JPanel

class TextFieldWithHistoryWithBrowseButton internal constructor(
  val childComponent: TextFieldWithHistory,
  private val fileChosen: (VirtualFile) -> Unit
) : JPanel(BorderLayout()) {
  init {
    add(childComponent, BorderLayout.CENTER)
    add(JButton("..."), BorderLayout.EAST)
  }

  var text: String
    get() = childComponent.text
    set(value) { childComponent.text = value }

  /** What the browse button does once a file is chosen: the field shows it, then the caller hears of it. */
  fun onFileChosen(file: VirtualFile) {
    text = file.path
    fileChosen(file)
  }
}

fun textFieldWithHistoryWithBrowseButton(
  project: Project?,
  fileChooserDescriptor: FileChooserDescriptor,
  historyProvider: (() -> List<String>)? = null,
  fileChosen: ((VirtualFile) -> Unit)? = null
): TextFieldWithHistoryWithBrowseButton {
  val field = TextFieldWithHistory()
  historyProvider?.let { field.setHistory(it()) }
  return TextFieldWithHistoryWithBrowseButton(field, fileChosen ?: {})
}
