// Stand-in for the absent IDE host: the protocol's settings values (bool, int, string or none).
package com.jetbrains.rd.ide.model

abstract class PredefinedValue {
  abstract val type: String
  abstract val text: String
  override fun toString(): String = "$type $text"
  override fun equals(other: Any?): Boolean = other is PredefinedValue && other.type == type && other.text == text
  override fun hashCode(): Int = toString().hashCode()
}

class BooleanValue(val value: Boolean) : PredefinedValue() {
  override val type get() = "Bool"
  override val text get() = value.toString()
}

class IntValue(val value: Int) : PredefinedValue() {
  override val type get() = "Int"
  override val text get() = value.toString()
}

class StringValue(val value: String) : PredefinedValue() {
  override val type get() = "String"
  override val text get() = value
}

class NullValue : PredefinedValue() {
  override val type get() = "Null"
  override val text get() = ""
}
