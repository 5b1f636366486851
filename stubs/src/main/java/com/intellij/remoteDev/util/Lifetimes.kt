// Stand-in for the host platform: running an action when a lifetime ends, or now if it has.
package com.intellij.remoteDev.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.onTerminationOrNowSafe(action: () -> Unit) {
  if (!onTerminationIfAlive { runCatching(action) }) runCatching(action)
}
