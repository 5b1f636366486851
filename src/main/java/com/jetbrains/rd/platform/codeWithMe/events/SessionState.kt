package com.jetbrains.rd.platform.codeWithMe.events

/** The state of a session as [SessionStateTracker] sees it. */
sealed class SessionState

/** Nothing started yet; the tracker starts here and never returns here. */
object Idle : SessionState() {
  override fun toString(): String = "Idle"
}

object ConnectingState : SessionState() {
  override fun toString(): String = "Connecting"
}

object ConnectedState : SessionState() {
  override fun toString(): String = "Connected"
}

object DisconnectedState : SessionState() {
  override fun toString(): String = "Disconnected"
}

object ClosedState : SessionState() {
  override fun toString(): String = "Closed"
}

object StoppedState : SessionState() {
  override fun toString(): String = "Stopped"
}

/** An event that ends the session's normal course; no state follows it but another event. */
abstract class ConnectionEvent : SessionState()
