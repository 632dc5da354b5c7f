// Stand-in for the absent IDE host: write actions (one thread here: they run at once) and read actions.
@file:JvmName("WriteActionsKt")
package com.intellij.openapi.application

fun <T> runWriteActionAndWait(action: () -> T): T = action()

suspend fun <T> readAction(action: () -> T): T = action()
