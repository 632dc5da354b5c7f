// Stand-in for the host's API: what the frontend knows of its connection; it runs as the controller (the user who
// started the session) unless -Dfrontend.split.guest=true makes it a guest.
package com.intellij.platform.frontend.split.connection

object ConnectionInfoProvider {
  @JvmStatic
  fun isControllerMode(): Boolean = !java.lang.Boolean.getBoolean("frontend.split.guest")
}
