// Stand-in for the absent IDE host: the frontend sessions of the application and of each project.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

class FrontendProjectSession(val project: Project, val appSession: ClientAppSession)

private val appSessions = ConcurrentHashMap<Application, ClientAppSession>()

fun getFrontendSession(application: Application): ClientAppSession =
  appSessions.computeIfAbsent(application) { object : ClientAppSession { override fun getName() = "frontend" } }

fun getFrontendSessionOrNull(application: Application): ClientAppSession? = getFrontendSession(application)

fun getFrontendProjectSession(project: Project): FrontendProjectSession? =
  FrontendProjectSession(project, getFrontendSession(com.intellij.openapi.application.ApplicationManager.getApplication()))

fun com.intellij.openapi.actionSystem.DataContext.getFrontendAppSession(): ClientAppSession? =
  getFrontendSession(com.intellij.openapi.application.ApplicationManager.getApplication())

/** A project's frontend session. */
val Project.frontendProjectSession: FrontendProjectSession
  @JvmName("frontendProjectSessionOf") get() = FrontendProjectSession(this, getFrontendSession(com.intellij.openapi.application.ApplicationManager.getApplication()))

/** The protocol the project's session talks to its backend over. */
val FrontendProjectSession.protocolModel: com.jetbrains.rd.framework.IProtocol
  get() = com.jetbrains.rdclient.services.IdeBackend.getInstance(project).protocol
