package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger

/**
 * Checks the folder the host was installed in: the links and the remote commands carry its path, so it
 * should be a folder whose path has plain characters only (printable ASCII, no blanks).
 */
object CustomInstallPathHelper {
  private val logger = Logger.getInstance(CustomInstallPathHelper::class.java)

  fun checkPath(): Boolean {
    val home = PathManager.getHomeDir()
    val problem = when {
      !home.toFile().isDirectory -> "is not a folder"
      home.toString().any { it.code !in 0x21..0x7e } -> "holds blanks or characters other than printable ASCII"
      else -> return true
    }
    logger.warn("The host's install path $home $problem; links and remote commands may not reach it")
    return false
  }
}
