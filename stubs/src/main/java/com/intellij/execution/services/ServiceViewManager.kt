// Stand-in for the absent IDE host: the Services tool window; no window here: it records what it was asked to select.
package com.intellij.execution.services

import com.intellij.openapi.project.Project

class ServiceViewManager private constructor() {
  /** The selections asked for: the service and its contributor's class. */
  val selected = ArrayList<Pair<Any, Class<*>>>()

  fun select(service: Any, contributorClass: Class<*>, activate: Boolean, focus: Boolean) {
    selected += service to contributorClass
  }

  companion object {
    private val managers = java.util.WeakHashMap<Project, ServiceViewManager>()

    @JvmStatic
    fun getInstance(project: Project): ServiceViewManager = synchronized(managers) { managers.getOrPut(project) { ServiceViewManager() } }
  }
}
