// Stand-in for the host's API: creates a frontend's application session over a protocol, and its default project's
// session.
@file:JvmName("SessionFactoryKt")
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.framework.Protocol

fun createAppSession(id: String, application: ApplicationImpl, protocol: Protocol): ClientAppSessionImpl =
  ClientAppSessionImpl(id, application, protocol)

fun createDefaultProjectSession(appSession: ClientAppSessionImpl): ClientProjectSession {
  val defaultProject = ProjectManager.getInstance().defaultProject
  return object : ClientProjectSession {
    override fun getProject(): Project = defaultProject
  }
}
