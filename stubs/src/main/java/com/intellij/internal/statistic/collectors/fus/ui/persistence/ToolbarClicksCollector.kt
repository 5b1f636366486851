// Stand-in for the host platform: counts toolbar clicks per place.
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.InputEvent

object ToolbarClicksCollector {
  val clicks: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()

  @JvmStatic
  fun record(action: AnAction, place: String, event: InputEvent, context: DataContext) {
    clicks.merge(place, 1, Int::plus)
  }
}
