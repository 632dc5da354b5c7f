// Stand-in for the absent IDE host: a session's patch engine, recording the edits made in its editors as patches.
package com.jetbrains.rdclient.patches

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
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

  private var active: PatchAccumulatingToken? = null

  val hasActivePatch: Boolean
    get() = active != null

  fun softAssertThereIsNoActivePatch(message: String) {
    if (active != null) Logger.getInstance(PatchEngine::class.java).error("$message (active: ${active!!.tag})")
  }

  /** Starts gathering the insertions made in any editor until the token is finished. */
  fun openAccumulatingSession(ignoreAsserts: Boolean, tag: String): PatchAccumulatingToken {
    if (!ignoreAsserts) softAssertThereIsNoActivePatch("Another patch is open")
    val token = PatchAccumulatingToken(tag, PatchAccumulatingSession())
    EditorImpl.TYPING_LISTENERS.add(token.session.listener)
    active = token
    return token
  }

  fun closeCurrentSession(reason: String) {
    Logger.getInstance(PatchEngine::class.java).warn("Closing patch session: $reason")
    active?.finish()
  }

  inner class PatchAccumulatingToken(val tag: String, override val session: PatchAccumulatingSession) : com.jetbrains.rd.ide.requests.RdPatchEngine.ChangeAccumulatingSessionToken {
    override fun close() = finish()

    fun finish() {
      EditorImpl.TYPING_LISTENERS.remove(session.listener)
      if (active === this) active = null
    }
  }
}

class PatchAccumulatingSession {
  private val changes = mutableListOf<String>()
  internal val listener = EditorImpl.TypingListener { _, offset, text -> synchronized(changes) { changes.add("insert '$text' at $offset") } }

  fun buildPatchAndClear(): RdPatch = synchronized(changes) { RdPatch(changes.toList()).also { changes.clear() } }
}

private val engines = ConcurrentHashMap<ClientAppSession, PatchEngine>()

val ClientAppSession.engine: PatchEngine
  get() = engines.computeIfAbsent(this) { PatchEngine() }
