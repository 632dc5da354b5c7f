// Stand-in for the absent IDE host: the protocol's id of an editor: its document and the client that shows it.
package com.jetbrains.rd.ide.model

data class TextControlId(val documentId: RdDocumentId, val editorId: String, val clientId: String)
