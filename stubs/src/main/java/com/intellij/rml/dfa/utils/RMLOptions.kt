// Stand-in for the absent IDE host: the data-flow engine's option values, each falling back to its default.
package com.intellij.rml.dfa.utils

class RMLOption<T>(val name: String, val defaultValue: T)

class RMLOptions {
  private val values = HashMap<RMLOption<*>, Any?>()

  fun <T> set(option: RMLOption<T>, value: T) {
    values[option] = value
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> get(option: RMLOption<T>): T = if (values.containsKey(option)) values[option] as T else option.defaultValue
}
