// Stand-in for the absent IDE host: the kinds of docker connection, told by the configurator id of an account.
package com.intellij.docker.settings

enum class DockerConnectionType(val configuratorId: String?) {
  DEFAULT("DockerDefaultConnectionConfigurator"),
  WSL("DockerWslConnectionConfigurator"),
  SSH("DockerSshConnectionConfigurator"),
  PODMAN("podman"),
  OTHER(null);

  companion object {
    @JvmStatic
    fun fromConfiguratorId(id: String?): DockerConnectionType =
      if (id == null) DEFAULT else entries.firstOrNull { it.configuratorId == id } ?: OTHER
  }
}
