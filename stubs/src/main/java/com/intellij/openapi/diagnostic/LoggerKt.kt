// Stand-in for the absent IDE host: the logger<T>() shorthand.
@file:JvmName("LoggerKt")
package com.intellij.openapi.diagnostic

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

inline fun Logger.trace(message: () -> String) { if (isTraceEnabled) trace(message()) }

inline fun Logger.debug(message: () -> String) { if (isDebugEnabled) debug(message()) }
