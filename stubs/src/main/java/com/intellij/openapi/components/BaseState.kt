// Stand-in for the absent IDE host: a settings bean whose delegated properties count modifications and can be copied.
package com.intellij.openapi.components

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class BaseState {
  private val properties = ArrayList<StoredProperty<*>>()
  private var ownModificationCount = 0L

  val modificationCount: Long
    get() = ownModificationCount

  fun intIncrementModificationCount() {
    ownModificationCount++
  }

  protected fun string(defaultValue: String? = null): ReadWriteProperty<Any, String?> = add(StoredProperty(defaultValue))

  protected fun <T> list(): ReadWriteProperty<Any, MutableList<T>> = add(StoredProperty(ArrayList<T>() as MutableList<T>))

  protected fun <T : Enum<*>> enum(defaultValue: T): ReadWriteProperty<Any, T> = add(StoredProperty(defaultValue))

  private fun <T> add(property: StoredProperty<T>): StoredProperty<T> {
    properties += property
    return property
  }

  /** Copies every stored property of a state of the same class. */
  @Suppress("UNCHECKED_CAST")
  fun copyFrom(other: BaseState) {
    for ((index, property) in properties.withIndex()) {
      (property as StoredProperty<Any?>).value = other.properties[index].value
    }
    intIncrementModificationCount()
  }

  override fun equals(other: Any?): Boolean =
    other is BaseState && other.javaClass == javaClass && other.properties.map { it.value } == properties.map { it.value }

  override fun hashCode(): Int = properties.map { it.value }.hashCode()

  private inner class StoredProperty<T>(var value: T) : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
      if (this.value != value) {
        this.value = value
        intIncrementModificationCount()
      }
    }
  }
}
