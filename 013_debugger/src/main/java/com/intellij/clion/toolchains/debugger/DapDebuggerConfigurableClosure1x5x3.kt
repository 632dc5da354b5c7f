package com.intellij.clion.toolchains.debugger

// Bound mutable reference to the nonNullAttachParameters extension property
internal class DapDebuggerConfigurableClosure1x5x3(private val receiver: Any) {
  /**
   * Never returns null, because the extension property maps a null attachParameters to an empty
   * string.
   */
  fun get(): Any = (receiver as CLionDapDebuggerSettings).nonNullAttachParameters
  /**
   * The value must be a String or the cast throws; an empty string is stored as is, not as null.
   */
  fun set(value: Any) {
    (receiver as CLionDapDebuggerSettings).nonNullAttachParameters = value as String
  }
}
