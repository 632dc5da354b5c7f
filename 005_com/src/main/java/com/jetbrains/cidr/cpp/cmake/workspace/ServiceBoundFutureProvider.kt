package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import java.util.concurrent.CompletableFuture

/**
 * ServiceBoundFutureProvider is a convenient base class to be used to implement [getFuture] for other classes.
 * It obtains its Future from a (Project Level) service.
 * Inheritors of this class must be responsible for filling the future or completing it exceptionally.
 *
 * Invariant: For a specific Project, [getFuture] always returns the same instance.
 *
 * @param T Type of the service holding the Future
 * @param R Result type of the Future
 */
internal abstract class ServiceBoundFutureProvider<T : FutureStorageService<R>, R>(
  private val clazz: Class<T>
) : FutureProvider<R> {
  override fun getFuture(project: Project): CompletableFuture<R> {
    return project.getService(clazz).future
  }
}
