/*
 * Wraps an AtomicBoolean as a one-argument Boolean callback, so calling it stores the passed
 * value.
 */
package com.intellij.clion.radler.core.protocol

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver must be an AtomicBoolean, or the cast in invoke throws ClassCastException.
 */
internal class RadCacheStateRadCacheStateExtListenerExtensionCreatedClosure(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, AtomicBoolean::class.java, "set", "set(Z)V", 0),
    Function1<Boolean, Any?> {
  override fun invoke(p1: Boolean) {
    (this.receiver as AtomicBoolean).set(p1)
  }
}
