// Stand-in for the absent IDE host: a Disposable that lives as long as a coroutine scope.
package com.intellij.util

import com.intellij.openapi.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun CoroutineScope.asDisposable(): Disposable {
  val disposable = Disposable { }
  coroutineContext[Job]?.invokeOnCompletion { disposable.dispose() }
  return disposable
}
