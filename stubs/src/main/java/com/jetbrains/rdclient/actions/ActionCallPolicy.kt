// Stand-in for the absent IDE host: decides whether an action runs on the backend (-Drdclient.backendActions, on unless false).
package com.jetbrains.rdclient.actions

import com.intellij.openapi.actionSystem.DataContext

class ActionCallStrategy(val isBackendInvolved: Boolean)

class ActionCallPolicy {
  fun getActionCallStrategy(context: DataContext, actionId: String): ActionCallStrategy =
    ActionCallStrategy(System.getProperty("rdclient.backendActions", "true").toBoolean())

  companion object {
    private val instance = ActionCallPolicy()

    @JvmStatic
    fun getInstance(): ActionCallPolicy = instance
  }
}
