// Stand-in for the host platform: the links that open a remote project from a browser or from a remote
// launcher; the parameters go into the link's query (on a reserved example host).
package com.intellij.remoteDev.util

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class SshLinkConnectionDetails(val ideHome: String, val projectPath: String, val host: String, val port: Int, val user: String) {
  fun toParams(): Map<String, String> =
    linkedMapOf("idePath" to ideHome, "projectPath" to projectPath, "host" to host, "port" to port.toString(), "user" to user)
}

object RemoteDevProtocolUtil {
  @JvmStatic
  fun createHttpUrl(params: Map<String, String>): String = "https://remote-dev.example.invalid/open?" + query(params)

  @JvmStatic
  fun createGatewayUrl(params: Map<String, String>): String = "remote-dev-launcher://connect?" + query(params)

  private fun query(params: Map<String, String>): String =
    params.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, StandardCharsets.UTF_8) }
}
