// Stand-in for the absent IDE host: a graph of observable properties (here: a factory of plain ones).
package com.intellij.openapi.observable.properties

interface GraphProperty<T> : ObservableMutableProperty<T>

class PropertyGraph(val debugName: String? = null) {
  fun <T> property(initial: T): GraphProperty<T> = object : GraphProperty<T> {
    private val delegate = AtomicProperty(initial)

    override fun get(): T = delegate.get()

    override fun set(value: T) = delegate.set(value)

    override fun afterChange(listener: (T) -> Unit) = delegate.afterChange(listener)
  }
}
