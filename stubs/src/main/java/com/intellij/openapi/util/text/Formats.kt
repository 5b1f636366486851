// Stand-in for the host platform: formatting of durations for messages.
package com.intellij.openapi.util.text

import java.time.Duration

object Formats {
  @JvmStatic
  fun formatDuration(duration: Duration): String = "${duration.toMillis()} ms"
}
