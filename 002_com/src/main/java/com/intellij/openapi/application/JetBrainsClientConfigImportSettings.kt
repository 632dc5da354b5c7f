/*
 * Declares a file-private logger named after JetBrainsClientConfigImportSettings for this file's
 * messages.
 */
package com.intellij.openapi.application

import com.intellij.openapi.diagnostic.logger

private val LOG = logger<JetBrainsClientConfigImportSettings>()
