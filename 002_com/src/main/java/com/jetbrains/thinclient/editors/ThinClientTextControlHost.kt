/*
 * Declares a file-level logger keyed to the text control host class.
 */
package com.jetbrains.thinclient.editors

import com.intellij.openapi.diagnostic.Logger

private val logger = Logger.getInstance(ThinClientTextControlHost::class.java)
