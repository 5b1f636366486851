// Stand-in for the host platform: the IDE's directories.
package com.intellij.openapi.application

object PathManager {
  @JvmStatic fun getLogPath(): String = System.getProperty("idea.log.path") ?: (System.getProperty("java.io.tmpdir") + "/idea-log")
}
