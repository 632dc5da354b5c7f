// Stand-in for the absent IDE host: the application's docker service.
package com.jetbrains.cidr.cpp.toolchains.docker

class DockerHelper {
  companion object {
    private val instance = DockerHelper()

    @JvmStatic
    fun getInstance(): DockerHelper = instance
  }
}
