// Stand-in for the host platform: listener of UI freezes, published on its topic.
package com.intellij.diagnostic

import com.intellij.util.messages.Topic
import java.nio.file.Path

interface IdePerformanceListener {
  fun uiFreezeStarted(reportDir: Path) {}
  fun uiFreezeFinished(durationMs: Long, reportDir: Path) {}

  companion object {
    @JvmField val TOPIC: Topic<IdePerformanceListener> = Topic(IdePerformanceListener::class.java)
  }
}
