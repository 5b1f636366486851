package com.intellij.cwm.plugin.statistics

import com.intellij.openapi.components.Service

/** Counts the guests of a project's session. */
@Service(Service.Level.PROJECT)
class CwmSessionStatisticsManager {
  @Volatile var currentGuestsCount: Int = 0
    private set

  @Synchronized fun guestConnected() {
    currentGuestsCount++
  }

  @Synchronized fun guestDisconnected() {
    if (currentGuestsCount > 0) currentGuestsCount--
  }
}
