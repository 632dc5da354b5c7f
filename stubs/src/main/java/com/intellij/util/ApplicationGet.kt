// Stand-in for the absent IDE host: the `getApplication()` accessor.
@file:JvmName("ApplicationGetKt")
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

fun getApplication(): Application = ApplicationManager.getApplication()
