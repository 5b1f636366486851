// Stand-in for the host platform: a callback that is done or rejected.
package com.intellij.openapi.util

class ActionCallback(@Volatile var isDone: Boolean = false) {
  fun setDone(): ActionCallback = apply { isDone = true }

  companion object {
    @JvmField val DONE = ActionCallback(true)
  }
}
