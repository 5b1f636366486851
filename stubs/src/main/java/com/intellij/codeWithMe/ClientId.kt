// Stand-in for the host platform: the id of a client (local or remote) and the current one.
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    @JvmStatic val localId: ClientId = ClientId("Host")

    @Volatile
    @JvmStatic var currentOrNull: ClientId? = null
  }
}
