/*
 * JvmName names the facade class CMakeConfigurableKt, which holds a private shortcut set from
 * CommonShortcuts.getNewForDialogs.
 */
@file:JvmName("CMakeConfigurableKt")

package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.ShortcutSet

private val ADD_SHORTCUT: ShortcutSet = CommonShortcuts.getNewForDialogs()
