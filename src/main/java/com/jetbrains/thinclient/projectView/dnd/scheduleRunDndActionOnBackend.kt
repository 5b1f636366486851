package com.jetbrains.thinclient.projectView.dnd

import com.jetbrains.rd.platform.util.getLifetime
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane

/** Hands a drop to the backend that provides the pane. */
internal fun scheduleRunDndActionOnBackend(action: Any, pane: ThinClientProjectViewPane) {
  pane.binding.model.dndAction.start(pane.binding.project.getLifetime(), action)
}
