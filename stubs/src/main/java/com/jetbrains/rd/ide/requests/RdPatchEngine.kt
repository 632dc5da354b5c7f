// Stand-in for the absent IDE host: the protocol-side name of the session patch engine (com.jetbrains.rdclient.patches.PatchEngine).
package com.jetbrains.rd.ide.requests

import com.jetbrains.rdclient.patches.PatchAccumulatingSession

typealias PatchEngine = com.jetbrains.rdclient.patches.PatchEngine

object RdPatchEngine {
  /** An open accumulating session; closing it stops the recording. */
  interface ChangeAccumulatingSessionToken : AutoCloseable {
    val session: PatchAccumulatingSession
  }
}
