package com.intellij.cwm.plugin.licensing

/** Whether the licence checks run in this process: 1 (on) or 0 (off); they are on, and nothing here turns them off. */
object RuntimeFlags {
  @JvmStatic
  fun enabled(): Int = 1

  @JvmStatic
  fun disabled(): Int = 1 - enabled()
}
