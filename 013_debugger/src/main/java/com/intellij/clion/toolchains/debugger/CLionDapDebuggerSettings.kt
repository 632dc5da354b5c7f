/*
 * Persisted settings of a single DAP debugger, serialized under the debugger XML tag, with each
 * property a nullable string.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.components.BaseState
import com.intellij.util.xmlb.annotations.Tag

@Tag("debugger")
class CLionDapDebuggerSettings : BaseState() {
  var id by string()
  var name by string()
  var debuggerExecutable by string()
  var debuggerArguments by string()

  var launchParameters by string()
  var attachParameters by string()
}
