/*
 * Declares a file-level logger keyed to FrontendLocaleAndRegionExtListener.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.logger

private val logger = logger<FrontendLocaleAndRegionExtListener>()
