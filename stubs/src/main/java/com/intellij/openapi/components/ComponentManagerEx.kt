// Stand-in for the absent IDE host: a component manager that hands out services, also to suspending callers.
package com.intellij.openapi.components

interface ComponentManagerEx {
  fun <T> getService(serviceClass: Class<T>): T

  suspend fun <T> getServiceAsync(serviceClass: Class<T>): T = getService(serviceClass)
}
