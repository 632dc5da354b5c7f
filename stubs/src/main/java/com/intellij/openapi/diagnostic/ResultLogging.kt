// Stand-in for the absent IDE host: logger helpers for results and for the calling class.
@file:JvmName("ResultLoggingKt")
package com.intellij.openapi.diagnostic

/** The value, or null after logging the failure as an error. */
fun <T> Result<T>.getOrLogException(logger: Logger): T? =
  onFailure { logger.error(it) }.getOrNull()

inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)
