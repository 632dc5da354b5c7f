package com.jetbrains.thinclient.lux.actions

import com.intellij.openapi.observable.properties.AtomicProperty

// Written: the lux inspector dialog no part holds, with only what its callers use:
// the component picked in the inspector (none until one is picked), told to listeners when it changes.
class LuxInspectorDialog {
  val selectedComponent: AtomicProperty<Any?> = AtomicProperty(null)
}
