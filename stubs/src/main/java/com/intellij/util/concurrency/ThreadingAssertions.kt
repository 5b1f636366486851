// Stand-in for the host platform: checks of the thread a call runs on.
package com.intellij.util.concurrency

import javax.swing.SwingUtilities

object ThreadingAssertions {
  @JvmStatic
  fun assertEventDispatchThread() = check(SwingUtilities.isEventDispatchThread()) { "not on the event thread" }
}
