package com.jetbrains.thinclient.connection

/** Tracks the start of a connection: the URL it began with and whether its arguments were processed. */
class ConnectionStartup {
  @Volatile
  var url: String? = null
    private set

  @Volatile
  var argumentsDone: Boolean = false
    private set

  fun begin(url: String) {
    this.url = url
    argumentsDone = false
  }

  fun argumentsProcessed() {
    argumentsDone = true
  }

  companion object {
    @JvmStatic
    val instance: ConnectionStartup = ConnectionStartup()
  }
}
