// Stand-in for the absent IDE host: the protocol's settings key path.
package com.jetbrains.rd.ide.model

data class KeyPathComponents(val rawKey: String) {
  override fun toString(): String = rawKey
}
