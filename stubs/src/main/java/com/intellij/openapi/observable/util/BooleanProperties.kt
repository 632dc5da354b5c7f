// Stand-in for the absent IDE host: boolean properties combined (and, not), following their operands.
@file:JvmName("BooleanPropertiesKt")
package com.intellij.openapi.observable.util

import com.intellij.openapi.observable.properties.ObservableBooleanProperty

private class DerivedBooleanProperty(private val operands: List<ObservableBooleanProperty>, private val compute: () -> Boolean) : ObservableBooleanProperty {
  override fun get(): Boolean = compute()
  override fun afterChange(listener: (Boolean) -> Unit) = operands.forEach { it.afterChange { listener(compute()) } }
}

infix fun ObservableBooleanProperty.and(other: ObservableBooleanProperty): ObservableBooleanProperty =
  DerivedBooleanProperty(listOf(this, other)) { get() && other.get() }

operator fun ObservableBooleanProperty.not(): ObservableBooleanProperty = DerivedBooleanProperty(listOf(this)) { !get() }
