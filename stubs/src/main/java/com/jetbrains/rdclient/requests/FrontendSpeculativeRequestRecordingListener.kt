// Stand-in for the absent IDE host: marks the frontend edits made speculatively for a session while a block runs.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession

object FrontendSpeculativeRequestRecordingListener {
  fun <T> withListener(session: ClientAppSession, block: () -> T): T = block()
}
