@file:JvmName("CMakeVariableValueColumnInfoKt")

package com.jetbrains.cidr.cpp.cmake.settings

import com.jetbrains.cidr.cpp.cmake.model.CMakeVariable
import java.util.Locale

internal fun isBoolean(type: CMakeVariable.Type) = type == CMakeVariable.Type.BOOL

internal fun isCMakeTrue(str: String): Boolean {
  val value = str.uppercase(Locale.ROOT)
  return when (value) {
    "0",
    "N",
    "NO",
    "OFF",
    "FALSE",
    "IGNORE",
    "NOTFOUND",
    "" -> false
    else -> !value.endsWith("-NOTFOUND")
  }
}

internal fun getVariableValue(optionsList: List<String>, name: String) =
  optionsList.firstNotNullOfOrNull { getVariableWithNameRegex(name).matchEntire(it)?.groups?.get("value")?.value}

internal fun setVariable(optionsList: MutableList<String>, variable: CMakeVariable, value: String) {
  optionsList.forEachIndexed { idx, str ->
    if (getVariableWithNameRegex(variable.name).matchEntire(str) != null) {
      optionsList[idx] = convertToStringOption(variable, value)
      return
    }
  }
}

internal fun convertToStringOption(variable: CMakeVariable, value: String) = buildString {
  append("-D" + variable.name)
  if (variable.type != CMakeVariable.Type.UNINITIALIZED) {
    append(":" + variable.type)
  }
  append("=" + value)
}

internal fun removeVariable(optionsList: MutableList<String>, name: String) {
  optionsList.forEachIndexed { idx, str ->
    if (getVariableWithNameRegex(name).matchEntire(str) != null) {
      optionsList.removeAt(idx)
      return
    }
  }
}

/*
Matched: -DMY_VARIABLE=/path/to/dir; -DMY_VARIABLE=value; -DMY_VARIABLE:string=value;
 */
fun getVariableWithNameRegex(name: String) =
  """-D(?<name>$name)(:(?<type>\w+?))?=(?<value>.*)""".toRegex()

fun getContainsMacro(str: String) =
 """[$].*[$]""".toRegex().containsMatchIn(str)

/** Whether the value holds a `$…$` macro (the table asks it as a property). */
val String.containsMacro: Boolean @JvmName("containsMacroProperty") get() = getContainsMacro(this)
