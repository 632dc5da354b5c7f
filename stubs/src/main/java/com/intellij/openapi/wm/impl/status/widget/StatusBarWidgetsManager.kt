// Stand-in for the host's API: a project's status-bar widget manager; records which widget factories were updated.
package com.intellij.openapi.wm.impl.status.widget

class StatusBarWidgetsManager {
  val updatedFactories = java.util.concurrent.CopyOnWriteArrayList<Class<*>>()

  fun updateWidget(factoryExtension: Class<*>) {
    updatedFactories += factoryExtension
  }
}
