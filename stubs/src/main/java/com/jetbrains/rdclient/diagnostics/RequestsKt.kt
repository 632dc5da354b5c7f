// Stand-in for the absent IDE host: the action id an editor-action request runs, for diagnostics.
@file:JvmName("RequestsKt")
package com.jetbrains.rdclient.diagnostics

import com.jetbrains.rdclient.editorActions.cwm.FrontendEditorActionRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequest

fun FrontendAsyncRequest.actionIdOrNull(): String? = (this as? FrontendEditorActionRequest)?.info?.actionId
