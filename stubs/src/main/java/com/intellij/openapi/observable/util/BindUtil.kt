// Stand-in for the host's API: a component shown while a property holds true.
@file:JvmName("BindUtil")
package com.intellij.openapi.observable.util

import com.intellij.openapi.observable.properties.ObservableProperty
import javax.swing.JComponent

fun <C : JComponent> C.bindVisible(property: ObservableProperty<Boolean>): C {
  isVisible = property.get()
  property.afterChange { isVisible = it }
  return this
}
