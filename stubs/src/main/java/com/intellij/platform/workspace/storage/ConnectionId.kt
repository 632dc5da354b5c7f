// Stand-in for the absent IDE host: the workspace model's kinds of parent/child connection.
package com.intellij.platform.workspace.storage

class ConnectionId {
  enum class ConnectionType { ONE_TO_ONE, ONE_TO_MANY, ONE_TO_ABSTRACT_MANY, ABSTRACT_ONE_TO_ONE }
}
