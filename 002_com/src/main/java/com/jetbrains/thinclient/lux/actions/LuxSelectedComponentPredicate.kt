/*
 * Reports whether the inspector dialog has a selected component, re-evaluating and notifying the
 * listener after each change of that selection.
 */
package com.jetbrains.thinclient.lux.actions

import com.intellij.ui.layout.ComponentPredicate

class LuxSelectedComponentPredicate(private val dialog: LuxInspectorDialog) : ComponentPredicate() {
  override fun addListener(listener: (Boolean) -> Unit) {
    dialog.selectedComponent.afterChange {
      listener(invoke())
    }
  }

  override fun invoke(): Boolean {
    return dialog.selectedComponent.get() != null
  }
}
