// Stand-in for the host's API: RPC messages carrying their metadata.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(val displayName: String, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()

  data class CallResult(val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
