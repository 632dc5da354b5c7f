package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import java.util.concurrent.CompletableFuture

/**
 * FutureProvider is used to obtain a CompletableFuture&lt;R>, linked to a specific project.
 * [getFuture] must provide the same instance of CompletableFuture for Project while this
 * project is not destroyed. After a Project has been destroyed, its Future should not be accessed.
 */
internal interface FutureProvider<R> {
  fun getFuture(project: Project): CompletableFuture<R>
}
