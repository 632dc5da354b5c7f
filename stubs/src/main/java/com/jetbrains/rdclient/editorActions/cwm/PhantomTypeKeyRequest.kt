// Stand-in for the absent IDE host: a type-key request the backend alone carries out (no frontend patch).
package com.jetbrains.rdclient.editorActions.cwm

import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rd.ide.model.RdTypeKeyRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class PhantomTypeKeyRequest(private val char: Char, val editorId: TextControlId) : FrontendSimpleRequest(), FrontendTypeKeyRequestBase {
  override fun createModel(): RdRequest = RdTypeKeyRequest(char, editorId)

  override fun debugDescription() = "Phantom type key request '$char'"
}
