// Stand-in for the absent IDE host: a session's patch engine, recording the edits made in its editors as patches.
package com.jetbrains.rdclient.patches

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.model.RdPatch
import java.util.concurrent.ConcurrentHashMap

class PatchEngine {
  /** Runs [action] and returns the insertions it made in any editor as one patch. */
  fun record(name: String, action: () -> Unit): RdPatch {
    val changes = mutableListOf<String>()
    val listener = EditorImpl.TypingListener { _, offset, text -> changes.add("insert '$text' at $offset") }
    EditorImpl.TYPING_LISTENERS.add(listener)
    try {
      action()
    }
    finally {
      EditorImpl.TYPING_LISTENERS.remove(listener)
    }
    return RdPatch(changes)
  }
}

private val engines = ConcurrentHashMap<ClientAppSession, PatchEngine>()

val ClientAppSession.engine: PatchEngine
  get() = engines.computeIfAbsent(this) { PatchEngine() }
