// Stand-in for the absent IDE host: the application-level backend link; maps frontend action ids to the backend's
// (a -Dbackend.action.<frontendId>=<backendId> property renames, else the id is the same on both sides).
package com.jetbrains.rdclient.services

class AppLevelIdeBackend {
  fun getBackendActionId(frontendActionId: String): String = System.getProperty("backend.action.$frontendActionId", frontendActionId)

  companion object {
    private val instance = AppLevelIdeBackend()

    @JvmStatic
    fun getInstance(): AppLevelIdeBackend = instance
  }
}
