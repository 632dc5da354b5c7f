package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

/** The application session of this frontend, or null before the connection opened one. */
fun getFrontendAppSessionOrNull(): ClientAppSession? = ClientSessionsManager.getAppSessions().firstOrNull()

/** The application session of this frontend; fails when no connection opened one. */
fun getFrontendAppSession(): ClientAppSession = getFrontendAppSessionOrNull() ?: error("No frontend application session")
