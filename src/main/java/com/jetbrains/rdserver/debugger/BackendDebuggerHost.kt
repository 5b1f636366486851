package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.registry.Registry

// Whether a client sees the debugger drawn by the backend (Lux) instead of its own debugger views.
object BackendDebuggerHost {
  const val LUX_DEBUGGER_KEY: String = "rdserver.debugger.lux"

  @JvmStatic
  fun useLuxDebugger(session: ClientAppSession): Boolean = Registry.`is`(LUX_DEBUGGER_KEY)
}
