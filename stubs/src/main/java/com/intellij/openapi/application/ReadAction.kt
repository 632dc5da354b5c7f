// Stand-in for the absent IDE host: runs a read action (there is no write lock to wait for here).
@file:JvmName("ReadActionKt")
package com.intellij.openapi.application

suspend fun <T> readAction(action: () -> T): T = action()
