package com.jetbrains.rd.platform.codeWithMe.counters

/** A state of a connection as held by [SynchronizedProperty]. */
abstract class SynchronizedState

/** The first state; [SynchronizedProperty.reset] returns here. */
object ConnectingState : SynchronizedState() {
  /** The state a connection starts in. */
  val INITIAL: SynchronizedState get() = this

  override fun toString(): String = "Connecting"
}

object ConnectedState : SynchronizedState() {
  override fun toString(): String = "Connected"
}

/** A connected state that carries a value computed from the connection. */
open class ComputedValue(val value: Any?) : SynchronizedState() {
  override fun toString(): String = "ComputedValue($value)"
}

/** A connected state whose value is computed on first use. */
open class LazyValue(private val compute: () -> Any?) : SynchronizedState() {
  val value: Any? by lazy { compute() }

  override fun toString(): String = "LazyValue"
}

/** The connection was reset by the other side or by its monitor. */
open class ConnectionReset : SynchronizedState() {
  override fun toString(): String = "ConnectionReset"
}

/** The events a connection reports through its state. */
object ConnectionEvents {
  @JvmField val ConnectionReset: ConnectionReset = ConnectionReset()
}
