// Stand-in for the absent IDE host: what makes a dialog revalidate a component (e.g. its text changing).
package com.intellij.openapi.ui.validation

import com.intellij.openapi.Disposable

fun interface DialogValidationRequestor {
  fun subscribe(parentDisposable: Disposable?, validate: () -> Unit)

  /** A requestor made from the component it watches. */
  fun interface WithParameter<in T> {
    operator fun invoke(parameter: T): DialogValidationRequestor
  }
}
