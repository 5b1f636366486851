package com.jetbrains.rd.platform.codeWithMe.connection

import com.jetbrains.rd.platform.codeWithMe.counters.SynchronizedState

/** The connection went away. */
object DisconnectedState : SynchronizedState() {
  override fun toString(): String = "Disconnected"
}

/** The connection could not be made or broke with [error]. */
class FailedState(val error: Throwable) : SynchronizedState() {
  override fun toString(): String = "Failed($error)"
}

/** The line logged on each change of a transport's state. */
fun monitorConnectionMessage(old: SynchronizedState?, new: SynchronizedState): String =
  if (old == null) "connection state: $new" else "connection state: $old -> $new"
