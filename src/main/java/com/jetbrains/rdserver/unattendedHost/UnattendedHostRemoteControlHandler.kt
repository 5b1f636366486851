package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import java.nio.file.Files

/**
 * What a remote controller left for this run of the host: the lines of `unattended-host/remote-control` in
 * the system folder. There are none on a first run.
 */
object UnattendedHostRemoteControlHandler {
  fun readRemoteStrings(): List<String>? {
    val file = PathManager.getSystemDir().resolve("unattended-host").resolve("remote-control")
    return if (Files.isRegularFile(file)) Files.readAllLines(file) else null
  }
}
