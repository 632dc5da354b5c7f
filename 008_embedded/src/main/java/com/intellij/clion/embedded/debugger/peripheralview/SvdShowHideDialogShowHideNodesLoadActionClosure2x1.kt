/*
 * Dumb-aware action that launches the dialog's file loading as a named coroutine in the supplied
 * scope.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.project.DumbAwareAction

import javax.swing.Icon

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SvdShowHideDialogShowHideNodesLoadActionClosure2x1(private val scope: CoroutineScope, private val dialog: SvdShowHideDialog, text: String, description: String, icon: Icon?) :
  DumbAwareAction(text, description, icon) {
  override fun actionPerformed(e: AnActionEvent) {
    // The captured modality state lets UI work in loadFile run under the open modal dialog; the
    // name tags the coroutine for debugging.
    scope.launch(ModalityState.current().asContextElement() + CoroutineName("Load Svd File Action")) {
      dialog.loadFile()
    }
  }
}
