// Stand-in for the host's API: observes a property's changes with the value before each (none before the first).
@file:JvmName("PropertyExtensionsKt")
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> Property<T>.adviseWithPrev(lifetime: Lifetime, handler: (Maybe<T>, T) -> Unit) {
  var previous: Maybe<T> = Maybe.None
  advise(lifetime) {
    handler(previous, it)
    previous = Maybe.Just(it)
  }
}
