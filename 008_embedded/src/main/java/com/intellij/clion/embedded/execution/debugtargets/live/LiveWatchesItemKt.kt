/*
 * Turns debugger value text into a Number by trying Long, then BigInteger, then Double, then a
 * locale-independent NumberFormat, and yields NaN if none succeeds.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import java.math.BigInteger
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

internal fun parseNumber(text: String): Number = try {
  text.toLongOrNull() ?:
  text.toBigIntegerOrNull() ?:
  text.toDoubleOrNull() ?:
  NumberFormat.getNumberInstance(Locale.ROOT).parse(text) // deals with trailing spaces, etc.
} catch (e: NumberFormatException) {
  Double.NaN
} catch (e: ParseException) {
  Double.NaN
}
