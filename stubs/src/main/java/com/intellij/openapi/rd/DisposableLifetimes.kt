// Stand-in for the absent IDE host: a lifetime that lives as long as a disposable.
@file:JvmName("DisposableLifetimesKt")
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun Disposable.createLifetime(): Lifetime = Lifetime.Eternal.createNested()

/** A disposable disposed when the lifetime ends. */
fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable {
  val disposable = Disposable { }
  onTermination { com.intellij.openapi.util.Disposer.dispose(disposable) }
  return disposable
}

/** A lifetime terminated when the disposable is disposed. */
fun Disposable.defineNestedLifetime(): LifetimeDefinition {
  val definition = LifetimeDefinition()
  com.intellij.openapi.util.Disposer.register(this, Disposable { definition.terminate() })
  return definition
}
