// Stand-in for the absent IDE host: a coroutine job cancelled when a disposable is disposed.
@file:JvmName("CancelOnDisposeKt")
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.Job

fun Job.cancelOnDispose(disposable: Disposable) {
  Disposer.register(disposable, Disposable { cancel() })
}
