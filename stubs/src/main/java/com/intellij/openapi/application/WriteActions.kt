// Stand-in for the absent IDE host: write actions (one thread here: they run at once).
@file:JvmName("WriteActionsKt")
package com.intellij.openapi.application

fun <T> runWriteActionAndWait(action: () -> T): T = action()

fun <T> runWriteAction(action: () -> T): T = action()
/** A suspending write action; here it runs at once. */
suspend fun <T> writeAction(action: () -> T): T = action()
