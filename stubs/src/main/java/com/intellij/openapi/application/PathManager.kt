// Stand-in for the host platform: where the IDE keeps its home, config, system and log folders. The
// system properties idea.home.path, idea.config.path, idea.system.path and idea.log.path set them;
// by default they lie under the user's temp folder.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  private fun dir(property: String, name: String): Path =
    System.getProperty(property)?.let { Path.of(it) } ?: Path.of(System.getProperty("java.io.tmpdir"), "ide-host", name)

  @JvmStatic fun getHomePath(): String = System.getProperty("idea.home.path") ?: System.getProperty("user.dir")
  @JvmStatic fun getHomeDir(): Path = Path.of(getHomePath())
  @JvmStatic fun getConfigDir(): Path = dir("idea.config.path", "config")
  @JvmStatic fun getOriginalConfigDir(): Path = getConfigDir()
  @JvmStatic fun getConfigPath(): String = getConfigDir().toString()
  @JvmStatic fun getSystemDir(): Path = dir("idea.system.path", "system")
  @JvmStatic fun getSystemPath(): String = getSystemDir().toString()
  @JvmStatic fun getLogDir(): Path = dir("idea.log.path", "log")
  @JvmStatic fun getLogPath(): String = getLogDir().toString()
}
