// Stand-in for the host platform: the web-deployment run target type id.
package com.jetbrains.plugins.remotesdk.target.webDeployment

object WebDeploymentTargetType {
  const val TYPE_ID: String = "web-deployment"
}
