/*
 * A NaN placeholder whose min and max always return the other value.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

internal class NoData(text: String) : NumberStringValue(Double.NaN, text) {
  override fun min(other: NumberStringValue) = other
  override fun max(other: NumberStringValue) = other
}
