/*
 * Declares the DEBUG_TARGET_ID data key, whose String value gates DebugTargetDebuggerActions.
 */
@file:JvmName("DebugTargetDebuggerActionsKt")

package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.openapi.actionSystem.DataKey

val DEBUG_TARGET_ID = DataKey.create<String>("DebugTargetId")
