package com.intellij.clion.embedded.execution.debugtargets.live

import java.math.BigInteger

/**
 * How a live watch shows its value. DEFAULT keeps the debugger's text; the others print the integer
 * value in their radix, cut to the watch's size in bytes.
 */
enum class LiveWatchesFormat(private val radix: Int, private val prefix: String) {
  DEFAULT(10, ""),
  DECIMAL(10, ""),
  HEX(16, "0x"),
  OCTAL(8, "0"),
  BINARY(2, "0b");

  /** The text shown for a sampled value: NaN (no data, error) and non-integers keep their text. */
  internal fun format(value: NumberStringValue, size: Int): String {
    if (this == DEFAULT) return value.text
    val number = value.number
    if (number !is Long && number !is BigInteger) return value.text
    return formatNumber(number, size)
  }

  fun formatNumber(number: Number, size: Int): String {
    val integer = when (number) {
      is Long -> BigInteger.valueOf(number)
      is BigInteger -> number
      is Int, is Short, is Byte -> BigInteger.valueOf(number.toLong())
      else -> return number.toString()
    }
    if (this == DEFAULT || this == DECIMAL) return integer.toString()
    // Negative values print as the unsigned bits of the watch's size.
    val bits = size * 8
    val unsigned = if (integer.signum() < 0 && bits > 0) integer.add(BigInteger.ONE.shiftLeft(bits)) else integer
    val digits = unsigned.toString(radix)
    val width = when (this) {
      HEX -> size * 2
      BINARY -> bits
      else -> 0
    }
    return prefix + digits.uppercase().padStart(width, '0')
  }
}
