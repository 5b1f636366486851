// Stand-in for the host platform: running on the UI thread, and write actions (run at once here).
package com.intellij.openapi.application

import javax.swing.SwingUtilities

fun invokeLater(runnable: () -> Unit) {
  SwingUtilities.invokeLater(runnable)
}

fun <T> invokeAndWaitIfNeeded(action: () -> T): T {
  if (SwingUtilities.isEventDispatchThread()) return action()
  var result: Result<T>? = null
  SwingUtilities.invokeAndWait { result = runCatching(action) }
  return result!!.getOrThrow()
}

fun <T> runWriteAction(action: () -> T): T = action()
