// Stand-in for the absent IDE host: listens to changes of the C/C++ workspace.
package com.jetbrains.cidr.lang.workspace

import com.intellij.util.messages.Topic

interface OCWorkspaceListener {
  class OCWorkspaceEvent(val initialized: Boolean)

  fun workspaceChanged(event: OCWorkspaceEvent)

  companion object {
    @JvmField
    val TOPIC: Topic<OCWorkspaceListener> = Topic.create("OCWorkspaceListener", OCWorkspaceListener::class.java)
  }
}
