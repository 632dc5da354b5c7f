package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.text.nullize

/** How the backend's ssh requests reach an agent: the user's own agent, or an isolated one holding the key specified. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** For how long the user's answer in the request dialog holds. */
enum class ProvideAccessType { AllowForSession, AllowForThisRequest }

/** The forwarding chosen: its type, the key file the user gave, and the key found in the default location. */
data class ConnectionParams(
  var forwardingType: ForwardingType = ForwardingType.LocalAgent,
  var filePath: String = "",
  var autodetectedKeyPath: String? = null,
) {
  /** The key file given, else the one found in the default location. */
  val resolvedKeyPath: String
    get() = filePath.nullize(true) ?: autodetectedKeyPath.orEmpty()
}
