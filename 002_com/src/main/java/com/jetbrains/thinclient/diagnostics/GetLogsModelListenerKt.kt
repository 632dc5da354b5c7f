/*
 * Declares a file-private logger tagged with the GetLogsModelListener class.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.diagnostic.logger

private val logger = logger<GetLogsModelListener>()
