/*
 * Parses a JSON object into a mutable map, turning any parse failure into an ExecutionException
 * whose message includes the deepest cause message when one can be found.
 */
package com.intellij.clion.toolchains.debugger

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.ToNumberPolicy
import com.intellij.execution.ExecutionException

@Throws(ExecutionException::class)
fun parseJson(json: String): MutableMap<String, Any?> {
  // LONG_OR_DOUBLE returns whole numbers as Long and others as Double, e.g. 3 as 3L and 3.5 as
  // 3.5.
  val parsed: Map<*, *>? = try {
    Gson().newBuilder()
      .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
      .create()
      .fromJson(json, Map::class.java)
  }
  catch (e: Exception) {
    val parsingError = extractJsonParsingError(e)
    val message = if (parsingError != null) {
      ToolchainsDebuggerBundle.message("error.invalid.launch.parameters.details", parsingError)
      ?: ToolchainsDebuggerBundle.message("error.invalid.launch.parameters")
    }
    else {
      ToolchainsDebuggerBundle.message("error.invalid.launch.parameters")
    }
    throw ExecutionException(message)
  }
  val result = LinkedHashMap<String, Any?>()
  // Gson returns null for input such as the JSON literal null, which yields an empty map.
  if (parsed == null) return result
  for ((key, value) in parsed) {
    // Entries whose value is JSON null are dropped, so the map holds no null values; keys are
    // stored as strings.
    if (value == null) continue
    result[key.toString()] = value
  }
  return result
}

private fun extractJsonParsingError(e: Exception): String? {
  if (e is JsonParseException) {
    var rootCauseMessage: String? = e.message
    var cause: Throwable? = e.cause
    // Walks the whole cause chain, keeping the last non-null message seen.
    while (cause != null) {
      if (cause.message != null) rootCauseMessage = cause.message
      cause = cause.cause
    }
    if (rootCauseMessage == null) return null
    // Drop the troubleshooting link Gson appends to its messages
    val linkIndex = rootCauseMessage.indexOf("See https://github.com/google")
    if (linkIndex != -1) {
      rootCauseMessage = rootCauseMessage.take(linkIndex).trim()
    }
    return rootCauseMessage
  }
  // Other exceptions contribute their own message, which may be null.
  return e.message
}
