// Stand-in for the absent IDE host: told when a protocol model of a project's solution is created.
package com.jetbrains.rd.protocol

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.util.lifetime.Lifetime

interface SolutionExtListener<T> {
  fun extensionCreated(lifetime: Lifetime, session: ClientProjectSession, model: T)

  companion object {
    val EP_NAME: ExtensionPointName<SolutionExtListener<*>> = ExtensionPointName.create("com.intellij.rdclient.solutionExtListener")
  }
}
