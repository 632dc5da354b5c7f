// Stand-in for the absent IDE host: the protocol's settings value (a bool, an int or a string).
package com.jetbrains.rd.ide.model

data class PredefinedValue(val type: PredefinedType, val value: String) {
  override fun toString(): String = "$type $value"
}

enum class PredefinedType { Bool, Int, String }
