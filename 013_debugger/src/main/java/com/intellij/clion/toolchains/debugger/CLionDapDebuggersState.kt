/*
 * Persisted state holding the DAP debugger settings list, serialized as a v2-style XML collection.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.components.BaseState
import com.intellij.util.xmlb.annotations.XCollection

class CLionDapDebuggersState : BaseState() {
  @get:XCollection(style = XCollection.Style.v2)
  val debuggers by list<CLionDapDebuggerSettings>()
}
