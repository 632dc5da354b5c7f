/*
 * Exposes the process role as two flags that are computed again from ConnectionInfoProvider on
 * every read.
 */
package com.intellij.platform.frontend.split

import com.intellij.platform.frontend.split.connection.ConnectionInfoProvider

object FrontendProcessInfo {
  val isController: Boolean
    get() = ConnectionInfoProvider.isControllerMode()

  /**
   * The negation of isController, so exactly one of the two flags is true.
   */
  val isGuest: Boolean
    get() = !isController
}
