// Stand-in for the absent IDE host: building settings keys and values.
@file:JvmName("SettingsKeysKt")
package com.jetbrains.rider.settings

import com.jetbrains.rd.ide.model.KeyPathComponents
import com.jetbrains.rd.ide.model.PredefinedType
import com.jetbrains.rd.ide.model.PredefinedValue

fun key(rawKey: String): KeyPathComponents = KeyPathComponents(rawKey)

fun asPredefinedType(value: Any?): PredefinedValue = when (value) {
  is Boolean -> PredefinedValue(PredefinedType.Bool, value.toString())
  is Int -> PredefinedValue(PredefinedType.Int, value.toString())
  is String -> PredefinedValue(PredefinedType.String, value)
  else -> throw IllegalArgumentException("no predefined type for $value")
}

@JvmName("toPredefinedType")
fun Any?.asPredefinedType(): PredefinedValue = asPredefinedType(this)
