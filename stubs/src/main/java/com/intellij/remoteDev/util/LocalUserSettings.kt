// Stand-in for the host platform: the user name stored for remote sessions.
package com.intellij.remoteDev.util

object LocalUserSettings {
  var userName: String = System.getProperty("user.name") ?: ""
}
