// Stand-in for the host platform: opens a URL in the browser (recorded here; no browser is started).
package com.intellij.ide

object BrowserUtil {
  /** The URLs asked to be opened. */
  @JvmStatic
  val opened: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

  @JvmStatic
  fun browse(url: String) {
    opened += url
  }
}
