/*
 * Acts as a bound mutable property reference to gdbConnectionExtendedMode. Both get and set cast
 * the receiver to DebugTargetParametersBase, so a receiver of another type or a non-Boolean value
 * throws on the cast.
 */
package com.intellij.clion.embedded.execution.debugtargets

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DebugTargetGdbPanelPersistentSessionSettingsClosure1x1(
  receiver: Any?
) : MutablePropertyReference0Impl(
  receiver,
  DebugTargetParametersBase::class.java,
  "gdbConnectionExtendedMode",
  "getGdbConnectionExtendedMode()Z",
  0
) {
  override fun get(): Any? = (receiver as DebugTargetParametersBase).gdbConnectionExtendedMode

  override fun set(value: Any?) {
    (receiver as DebugTargetParametersBase).gdbConnectionExtendedMode = value as Boolean
  }
}
