package com.jetbrains.rdserver.toolWindow

// Host of per-client tool windows; flags that switch its tool windows to their reduced paths (none are set).
object BackendToolWindowHost {
  @Volatile private var flags: Any? = null

  @JvmStatic fun getFlags(): Any? = flags
}
