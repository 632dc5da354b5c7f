/*
 * Pairs a sample's display text with a parsed number, so the minimum and maximum can be tracked
 * across Long, BigInteger and Double values. min and max choose a side through compare, which
 * brings both numbers to a common type first.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.abs

internal open class NumberStringValue(val number: Number, val text: String) {

  // on equal numbers this value is kept
  open fun min(other: NumberStringValue) = if (compare(number, other.number) <= 0) this else other
  open fun max(other: NumberStringValue) = if (compare(number, other.number) >= 0) this else other

  /**
   * Only numberText is parsed; text is kept unchanged for display and for toString.
   */
  constructor(text: String, numberText: String) : this(parseNumber(numberText), text)

  private fun compare(a: Number, b: Number): Int {
    // Long is compared against BigInteger exactly. A mix of BigInteger and Double goes through
    // BigDecimal built from the double's decimal string, so Double 2.5 against BigInteger 3
    // compares 2.5 with 3. Any other Number type is turned into Double on both sides and compared
    // again.
    return when (a) {
      is Long -> when (b) {
        is BigInteger -> BigInteger.valueOf(a).compareTo(b)
        is Double -> a.toDouble().compareTo(b.toDouble())
        else -> a.toLong().compareTo(b.toLong())
      }
      is BigInteger -> when (b) {
        is BigInteger -> a.compareTo(b)
        is Long -> a.compareTo(BigInteger.valueOf(b))
        else -> BigDecimal(a).compareTo(BigDecimal(b.toDouble().toString()))
      }
      is Double -> when (b) {
        is Double -> a.toDouble().compareTo(b.toDouble())
        is BigInteger -> BigDecimal(a.toDouble().toString()).compareTo(BigDecimal(b))
        else -> a.toDouble().compareTo(b.toLong().toDouble())
      }
      else ->  compare(a.toDouble(), b.toDouble())
    }
  }

  override fun toString() = "$text [$number]"

  /**
   * True for every non-Double. For a Double it is false on infinity, and also on NaN, because
   * abs(NaN) <= MAX_VALUE is false.
   */
  fun isFinite() = number !is Double || abs(number.toDouble()) <= Double.MAX_VALUE
}
