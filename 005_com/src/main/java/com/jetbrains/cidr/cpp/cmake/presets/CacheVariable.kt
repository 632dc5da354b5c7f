/*
 * Holds one preset cache variable with an optional type and turns it into a CMake -D command-line
 * argument. Macro values are expanded with the IDE macro policy and booleans are upper-cased
 * first.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.intellij.openapi.util.text.StringUtil
import java.util.Locale

class CacheVariable(private val rawValue: Any, val type: String?) {
  constructor(parsedCacheVariable: ParsedCacheVariable) : this(parsedCacheVariable.value, parsedCacheVariable.type)

  /**
   * Expand MacroString and convert raw bool value to string ('true' -> 'TRUE').
   */
  val value: Any
    get() = when (rawValue) {
      is MacroString -> rawValue.expand(ExpandToIdeaMacroPolicy())
      is Boolean -> rawValue.toString().uppercase(Locale.ROOT)
      else -> rawValue
    }

  fun toCMakeArgument(key: String): String {
    val argument = StringBuilder("-D$key")
    // Without a type the result is -Dkey=value; with type BOOL and raw value true it becomes
    // -Dkey:BOOL=TRUE.
    if (type != null) {
      argument.append(":$type")
    }
    argument.append("=${wrapValueStringIfNeeded()}")
    return argument.toString()
  }

  private fun wrapValueStringIfNeeded(): String {
    val valueString = value.toString()
    // Only a space triggers quoting, so a b becomes "a b", while tabs or other characters leave
    // the value unquoted.
    return if (valueString.contains(' ')) {
      StringUtil.wrapWithDoubleQuote(valueString)
    }
    else {
      valueString
    }
  }

}
