package com.jetbrains.thinclient.connection

/** Why a connection attempt ended before a session; the code is the process exit code. */
enum class ConnectionError(private val exitCode: Int) {
  TWO_CLIENTS_DIFFERENT_NEW_UI(3),
  LAUNCHED_IN_OTHER_PROCESS(4);

  fun code(): Int = exitCode
}
