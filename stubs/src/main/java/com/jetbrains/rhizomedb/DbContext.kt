// Stand-in for the host's API: the rhizome database context a coroutine may be bound to (none is bound here).
package com.jetbrains.rhizomedb

class DbContext {
  companion object {
    private val bound = ThreadLocal<DbContext?>()

    fun isBound(): Boolean = bound.get() != null
  }
}
