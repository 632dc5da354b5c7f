// Stand-in for the absent IDE host: service lookup on an application.
@file:JvmName("ServicesKt")
package com.intellij.openapi.components

import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project

inline fun <reified T : Any> Application.service(): T = getService(T::class.java)

inline fun <reified T : Any> Project.service(): T = getService(T::class.java)

/** The project's service when it has been created already, else null. */
inline fun <reified T : Any> Project.serviceIfCreated(): T? = com.intellij.openapi.project.ProjectServices.serviceIfCreated(this, T::class.java)

suspend inline fun <reified T : Any> Project.serviceAsync(): T = getService(T::class.java)

inline fun <reified T : Any> com.intellij.openapi.client.ClientAppSession.service(): T =
  com.intellij.openapi.client.ClientSessionServices.get(this, T::class.java)
