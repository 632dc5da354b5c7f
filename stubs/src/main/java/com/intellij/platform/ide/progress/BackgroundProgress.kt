// Stand-in for the host's API: runs a task under a background progress (its title kept as the last one shown).
@file:JvmName("TasksKt")
package com.intellij.platform.ide.progress

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object BackgroundProgress {
  @Volatile
  var lastTitle: String? = null
}

suspend fun <T> withBackgroundProgress(project: Project, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
  BackgroundProgress.lastTitle = title
  return coroutineScope { action() }
}
