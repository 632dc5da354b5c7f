// Stand-in for the absent IDE host: building settings keys and values.
@file:JvmName("SettingsKeysKt")
package com.jetbrains.rider.settings

import com.jetbrains.rd.ide.model.KeyPathComponents
import com.jetbrains.rd.ide.model.BooleanValue
import com.jetbrains.rd.ide.model.IntValue
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rd.ide.model.StringValue

fun key(rawKey: String): KeyPathComponents = KeyPathComponents(rawKey)

fun asPredefinedType(value: Any?): PredefinedValue = when (value) {
  is Boolean -> BooleanValue(value)
  is Int -> IntValue(value)
  is String -> StringValue(value)
  else -> throw IllegalArgumentException("no predefined type for $value")
}

@JvmName("toPredefinedType")
fun Any?.asPredefinedType(): PredefinedValue = asPredefinedType(this)
