// Stand-in for the host's API: a project's link to its backend: the project's protocol.
package com.jetbrains.rdclient.services

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rider.protocol.protocol
import java.util.WeakHashMap

class IdeBackend private constructor(private val project: Project) {
  val protocol: IProtocol get() = project.protocol

  companion object {
    private val backends = WeakHashMap<Project, IdeBackend>()

    @JvmStatic
    @Synchronized
    fun getInstance(project: Project): IdeBackend = backends.getOrPut(project) { IdeBackend(project) }
  }
}
