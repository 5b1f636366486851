// Stand-in for the host platform: the application mode (a remote-development host or not).
package com.intellij.idea

object AppMode {
  /** The host runs as a remote-development backend when the launcher says so (system property `remote.dev.host`). */
  @JvmStatic
  fun isRemoteDevHost(): Boolean = java.lang.Boolean.getBoolean("remote.dev.host")
}
