// Stand-in for the absent IDE host: the open frontend editors by their protocol id.
package com.jetbrains.rdclient.editors

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

object FrontendEditors {
  private val editors = ConcurrentHashMap<TextControlId, Editor>()

  @JvmStatic
  fun open(id: TextControlId, editor: Editor) { editors[id] = editor }

  @JvmStatic
  fun close(id: TextControlId) { editors.remove(id) }

  @JvmStatic
  fun find(id: TextControlId): Editor? = editors[id]

  @JvmStatic
  fun idOf(editor: Editor): TextControlId? = editors.entries.firstOrNull { it.value === editor }?.key
}

fun TextControlId.toEditorOrNull(): Editor? = FrontendEditors.find(this)
