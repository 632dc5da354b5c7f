// Stand-in for the absent IDE host: service lookup on an application.
@file:JvmName("ServicesKt")
package com.intellij.openapi.components

import com.intellij.openapi.application.Application

inline fun <reified T : Any> Application.service(): T = getService(T::class.java)
