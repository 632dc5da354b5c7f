package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.application.PathManager
import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.File
import java.nio.file.Path

/**
 * An agent of its own, apart from the user's: it holds only the key files added to it. Its agent program lives in the
 * directory the locator gives; where none is there it is not available and answers no query.
 */
internal class IsolatedSshAgentConnector private constructor(
  private val askPassSupport: AskPassSupport,
  private val agentDirectory: () -> File,
) : Connector {
  /** How the agent asks the user for a key's passphrase. */
  class AskPassSupport

  private val keys = mutableListOf<File>()

  fun clearKeys() {
    keys.clear()
  }

  fun addSshKey(key: File) {
    require(key.isFile) { "no key file: $key" }
    keys += key
  }

  override fun getName(): String = "isolated-ssh-agent"

  override fun isAvailable(): Boolean = File(agentDirectory(), "ssh-agent").canExecute()

  override fun query(buffer: Buffer) {
    throw AgentProxyException("the isolated ssh agent is not available in ${agentDirectory()}")
  }

  companion object {
    fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport()

    fun createConnector(askPassSupport: AskPassSupport, agentDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPassSupport, agentDirectory)
  }
}

/** Where the bundled (msys) ssh agent binaries lie. */
internal object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: Path
    get() = PathManager.getHomeDir().resolve("bin").resolve("msys-ssh-agent")
}
