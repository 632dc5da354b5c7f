// Stand-in for the absent IDE host: observable properties: a value and listeners told after it changes.
package com.intellij.openapi.observable.properties

import java.util.concurrent.CopyOnWriteArrayList

interface ObservableProperty<T> {
  fun get(): T

  fun afterChange(listener: (T) -> Unit)
}

interface ObservableMutableProperty<T> : ObservableProperty<T> {
  fun set(value: T)
}

class AtomicProperty<T>(initial: T) : ObservableMutableProperty<T> {
  @Volatile
  private var value: T = initial
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  override fun get(): T = value

  override fun set(value: T) {
    this.value = value
    listeners.forEach { it(value) }
  }

  override fun afterChange(listener: (T) -> Unit) {
    listeners += listener
  }
}

interface ObservableBooleanProperty : ObservableProperty<Boolean>

class AtomicBooleanProperty(initial: Boolean) : ObservableMutableProperty<Boolean>, ObservableBooleanProperty {
  private val property = AtomicProperty(initial)

  override fun get(): Boolean = property.get()

  override fun set(value: Boolean) = property.set(value)

  override fun afterChange(listener: (Boolean) -> Unit) = property.afterChange(listener)
}
