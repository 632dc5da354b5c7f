// Stand-in for the host's API: the frontend's connections to backends; the current one is the last session opened.
package com.intellij.platform.split.connection.manager

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsUtil

class SplitConnectionManager {
  fun getCurrentSession(): ClientAppSession? = ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication())

  companion object {
    private val instance = SplitConnectionManager()
    fun getInstance(): SplitConnectionManager = instance
  }
}
