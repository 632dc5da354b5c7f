// Stand-in for the absent IDE host: the backend solution of a project, holding the protocol model extensions.
package com.jetbrains.rider.projectView

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

class Solution() {
  /** The project whose backend this solution is; null for a solution made apart from a project. */
  var project: Project? = null
    private set

  constructor(project: Project) : this() {
    this.project = project
  }

  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> getOrCreateExtension(type: Class<T>, create: () -> T): T = type.cast(extensions.computeIfAbsent(type) { create() })
}

val Project.solution: Solution
  get() = service()
