/*
 * Declares an internal extension interface: implementations take a Project and return a Boolean,
 * and are looked up through the extension point held in EP.
 */
package com.intellij.platform.frontend.split

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
interface FrontendApplicationCustomizer {

  fun askUserAboutClosing(project: Project): Boolean

  companion object {
    /**
     * A single shared handle that callers use to reach the registered implementations.
     */
    val EP: ExtensionPointName<FrontendApplicationCustomizer> =
      ExtensionPointName.create("")
  }
}
