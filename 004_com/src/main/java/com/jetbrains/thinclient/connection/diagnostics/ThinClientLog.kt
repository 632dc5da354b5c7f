package com.jetbrains.thinclient.connection.diagnostics

import com.intellij.openapi.diagnostic.Logger

/**
 * @file ThinClientLog.kt
 * @description Shared logger accessor for this package.
 */
object ThinClientLog {
    @JvmStatic
    val logger: Logger = Logger.getInstance(LoggedComponent::class.java)
}
