/*
 * Declares a file-private logger keyed to CCppPropertiesService, exposed to the JVM as
 * CCppPropertiesServiceKt.
 */
@file:JvmName("CCppPropertiesServiceKt")

package com.intellij.clion.openfolder.workspace

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

private val LOG: Logger = logger<CCppPropertiesService>()
