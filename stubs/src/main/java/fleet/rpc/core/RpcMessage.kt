// Stand-in for the host platform: the host's RPC messages with their metadata.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed interface RpcMessage {
  data class CallRequest(val requestId: String, val service: String, val method: String, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage

  data class CallResult(val requestId: String, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage
}
