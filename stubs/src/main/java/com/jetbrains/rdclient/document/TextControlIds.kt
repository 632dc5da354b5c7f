// Stand-in for the absent IDE host: the protocol id of an open frontend editor.
@file:JvmName("TextControlIdsKt")
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdclient.editors.FrontendEditors

fun Editor.getTextControlId(): TextControlId? = FrontendEditors.idOf(this)

private val textControlModels = java.util.concurrent.ConcurrentHashMap<TextControlId, com.jetbrains.rd.ide.model.TextControlModel>()

/** The protocol model of the editor's text control (one per id), or null for an editor the backend does not know. */
fun Editor.getTextControlModel(): com.jetbrains.rd.ide.model.TextControlModel? =
  getTextControlId()?.let { id -> textControlModels.computeIfAbsent(id) { com.jetbrains.rd.ide.model.TextControlModel(it) } }
