// Stand-in for the absent IDE host: a docker runtime of a toolchain, with the account it connects through.
package com.intellij.docker.remoteRunRuntime

class RemoteDockerRuntime(val account: Account) {
  class Account(val name: String, val customConfiguratorId: String?)
}
