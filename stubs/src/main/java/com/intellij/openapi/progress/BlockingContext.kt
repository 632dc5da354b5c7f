// Stand-in for the host's API: running blocking code from a coroutine (on the coroutine's thread).
package com.intellij.openapi.progress

suspend fun <T> blockingContextScope(action: () -> T): T = action()
