// Stand-in for the absent IDE host: the component of a cell that takes input.
package com.intellij.ui.dsl.builder.impl

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.JComponent

val JComponent.interactiveComponent: JComponent
  get() = (this as? TextFieldWithBrowseButton)?.textField ?: this

@JvmName("interactiveComponentOf")
fun JComponent.getInteractiveComponent(): JComponent = interactiveComponent
