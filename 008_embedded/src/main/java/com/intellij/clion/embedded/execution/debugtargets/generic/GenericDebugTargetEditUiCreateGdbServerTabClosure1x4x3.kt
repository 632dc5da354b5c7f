/*
 * Exposes the gdbServerParameters string of a GenericDebugTargetParameters instance as a mutable
 * property reference, so code taking a KMutableProperty0 can read and write it.
 */
package com.intellij.clion.embedded.execution.debugtargets.generic

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to GenericDebugTargetParameters.gdbServerParameters
internal class GenericDebugTargetEditUiCreateGdbServerTabClosure1x4x3(receiver: Any?) : MutablePropertyReference0Impl(
  receiver,
  GenericDebugTargetParameters::class.java,
  "gdbServerParameters",
  "getGdbServerParameters()Ljava/lang/String;",
  0
) {
  /**
   * The receiver is cast on every call, so a receiver of another type throws here.
   */
  override fun get(): Any {
    return (receiver as GenericDebugTargetParameters).gdbServerParameters
  }

  /**
   * A value that is not a String, null included, fails the cast and throws before the property
   * changes.
   */
  override fun set(value: Any?) {
    (receiver as GenericDebugTargetParameters).gdbServerParameters = value as String
  }
}
