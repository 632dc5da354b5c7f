// Stand-in for the absent IDE host: a persistent component holding one state bean.
package com.intellij.openapi.components

abstract class SimplePersistentStateComponent<T : BaseState>(initialState: T) {
  var state: T = initialState
    private set

  open fun loadState(state: T) {
    this.state = state
  }

  /** Called once the component is created and its state loaded. */
  open fun initializeComponent() {}
}
