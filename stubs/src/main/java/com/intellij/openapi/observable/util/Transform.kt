// Stand-in for the absent IDE host: a two-way mapped view of an observable property.
@file:JvmName("ObservablePropertiesTransform")
package com.intellij.openapi.observable.util

import com.intellij.openapi.observable.properties.ObservableMutableProperty

fun <T, R> ObservableMutableProperty<T>.transform(map: (T) -> R, backwardMap: (R) -> T): ObservableMutableProperty<R> {
  val base = this
  return object : ObservableMutableProperty<R> {
    override fun get(): R = map(base.get())

    override fun set(value: R) = base.set(backwardMap(value))

    override fun afterChange(listener: (R) -> Unit) = base.afterChange { listener(map(it)) }
  }
}
