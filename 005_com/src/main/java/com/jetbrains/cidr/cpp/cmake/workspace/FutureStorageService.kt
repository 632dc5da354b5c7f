package com.jetbrains.cidr.cpp.cmake.workspace

import java.util.concurrent.CompletableFuture

/**
 * Base type for services that provide a fixed [CompletableFuture]. It contains the [CompletableFuture] object as
 * its only field. The service should be prepared to be consumed before completed.
 *
 * @param T The completed result of the future object.
 */
abstract class FutureStorageService<T> {
  val future: CompletableFuture<T> = CompletableFuture()
}
