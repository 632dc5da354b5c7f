// Stand-in for the absent IDE host: the protocol's request to type a character in an editor on the backend.
package com.jetbrains.rd.ide.model

class RdTypeKeyRequest(val char: Char, val editorId: TextControlId) : RdRequest() {
  override fun toString(): String = "RdTypeKeyRequest(char=$char, editorId=$editorId)"
}
