// Stand-in for the absent IDE host: the protocol hosts (connections to the language backend) the host keeps.
@file:JvmName("ProtocolManagerKt")
package com.jetbrains.rider.protocol

import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.reactive.ViewableSet
import java.util.WeakHashMap

class ProtocolHost(val protocol: IProtocol)

class ProtocolManager {
  val protocolHosts = ViewableSet<ProtocolHost>()

  companion object {
    internal val INSTANCE = ProtocolManager()
    private val projectHosts = WeakHashMap<Project, ProtocolHost>()

    /** The protocol host of a project, opened on first use and added to the application's hosts. */
    @Synchronized
    internal fun hostOf(project: Project): ProtocolHost =
      projectHosts.getOrPut(project) { ProtocolHost(Protocol(project)).also { INSTANCE.protocolHosts.add(it) } }
  }
}

@Suppress("UnusedReceiverParameter")
val Application.protocolManager: ProtocolManager get() = ProtocolManager.INSTANCE

fun getProtocolHostOrFirstExistentForDefault(project: Project): ProtocolHost = ProtocolManager.hostOf(project)

val Project.protocol: IProtocol get() = ProtocolManager.hostOf(this).protocol
