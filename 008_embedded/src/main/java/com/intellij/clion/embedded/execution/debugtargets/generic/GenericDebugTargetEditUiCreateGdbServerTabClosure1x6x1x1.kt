/*
 * Exposes the gdbServerWorkingDirectory string of a GenericDebugTargetParameters instance as a
 * mutable property reference, letting property-bound code read and write it directly.
 */
package com.intellij.clion.embedded.execution.debugtargets.generic

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to GenericDebugTargetParameters.gdbServerWorkingDirectory
internal class GenericDebugTargetEditUiCreateGdbServerTabClosure1x6x1x1(receiver: Any?) : MutablePropertyReference0Impl(
  receiver,
  GenericDebugTargetParameters::class.java,
  "gdbServerWorkingDirectory",
  "getGdbServerWorkingDirectory()Ljava/lang/String;",
  0
) {
  /**
   * The receiver is cast on every call, so a receiver of another type throws here.
   */
  override fun get(): Any {
    return (receiver as GenericDebugTargetParameters).gdbServerWorkingDirectory
  }

  /**
   * A value that is not a String, null included, fails the cast and throws before the property
   * changes.
   */
  override fun set(value: Any?) {
    (receiver as GenericDebugTargetParameters).gdbServerWorkingDirectory = value as String
  }
}
