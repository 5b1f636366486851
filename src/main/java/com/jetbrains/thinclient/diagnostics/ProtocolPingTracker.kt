package com.jetbrains.thinclient.diagnostics

import kotlinx.coroutines.flow.MutableStateFlow

/** The last measured pings to the host, in milliseconds: directly and through the UI thread. */
class ProtocolPingTracker {
  val pingDirect: MutableStateFlow<Int> = MutableStateFlow(0)
  val pingUiThread: MutableStateFlow<Int> = MutableStateFlow(0)
}
