package com.jetbrains.rdserver.unattendedHost.status

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.components.ComponentManagerImpl
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the host's status recent: writes the time into `unattended-host/status` in the system folder now and
 * every five minutes while the application runs, so that tools see the host is alive.
 */
object UnattendedHostRecentTrackingHelper {
  private const val RENEW_PERIOD_MS: Long = 300_000L
  private val started = AtomicBoolean()

  fun startCommonStatusRenewal() {
    if (!started.compareAndSet(false, true)) return
    val app = ApplicationManager.getApplication() as ComponentManagerImpl
    app.coroutineScope.launch {
      while (true) {
        renewStatus()
        delay(RENEW_PERIOD_MS)
      }
    }
  }

  private fun renewStatus() {
    val file = PathManager.getSystemDir().resolve("unattended-host").resolve("status")
    Files.createDirectories(file.parent)
    Files.writeString(file, System.currentTimeMillis().toString())
  }
}
