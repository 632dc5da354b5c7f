// Stand-in for the host's API: what kind of frontend the application is, kept under a key of the application.
package com.intellij.frontend

import com.intellij.openapi.util.Key

sealed class FrontendType {
  /** A remote development frontend; with remote rendering the backend draws the UI. */
  data class RemoteDev(val usesRemoteRendering: Boolean) : FrontendType()
}

object FrontendApplicationInfo {
  val frontendTypeDataKey: Key<FrontendType> = Key.create("frontend.type")
}
