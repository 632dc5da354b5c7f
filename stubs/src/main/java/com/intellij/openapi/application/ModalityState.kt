// Stand-in for the absent IDE host: the modality a UI task runs in, as a coroutine context element.
package com.intellij.openapi.application

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModalityState private constructor() {
  /** One modality here: every state accepts every other. */
  fun accepts(other: ModalityState): Boolean = true

  companion object {
    private val NON_MODAL = ModalityState()

    @JvmStatic fun current(): ModalityState = NON_MODAL

    @JvmStatic fun nonModal(): ModalityState = NON_MODAL

    @JvmStatic fun any(): ModalityState = NON_MODAL
  }
}

class ModalityStateElement(val modalityState: ModalityState) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<ModalityStateElement>
}

fun ModalityState.asContextElement(): CoroutineContext.Element = ModalityStateElement(this)
