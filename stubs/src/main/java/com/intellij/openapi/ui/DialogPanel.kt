// Stand-in for the absent IDE host: a panel built by the UI DSL: it knows its bound values and validators.
package com.intellij.openapi.ui

import com.intellij.openapi.Disposable
import java.awt.Dimension
import javax.swing.BoxLayout
import javax.swing.JPanel
import javax.swing.border.Border

open class DialogPanel : JPanel() {
  internal val bindings = ArrayList<Binding>()
  internal val validators = ArrayList<() -> ValidationInfo?>()
  internal val validationRequestors = ArrayList<(Disposable?) -> Unit>()
  private var validatorsDisposable: Disposable? = null

  internal class Binding(val isModified: () -> Boolean, val apply: () -> Unit, val reset: () -> Unit)

  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
  }

  fun isModified(): Boolean = bindings.any { it.isModified() }

  fun apply() = bindings.forEach { it.apply() }

  fun reset() = bindings.forEach { it.reset() }

  fun validateAll(): List<ValidationInfo> = validators.mapNotNull { it() }

  fun registerValidators(parentDisposable: Disposable) {
    validatorsDisposable = parentDisposable
    validationRequestors.forEach { it(parentDisposable) }
  }

  /** Registers the validators; [onValidation] would hear of each revalidation the dialog runs (none run here on their own). */
  fun registerValidators(parentDisposable: Disposable, onValidation: (Map<javax.swing.JComponent, ValidationInfo>) -> Unit) {
    registerValidators(parentDisposable)
  }

  fun withBorder(border: Border): DialogPanel {
    this.border = border
    return this
  }

  fun withPreferredWidth(width: Int): DialogPanel {
    preferredSize = Dimension(width, preferredSize.height)
    return this
  }

  fun withMinimumWidth(width: Int): DialogPanel {
    minimumSize = Dimension(width, minimumSize.height)
    return this
  }
}
