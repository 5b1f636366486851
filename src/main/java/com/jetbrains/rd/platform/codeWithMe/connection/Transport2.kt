package com.jetbrains.rd.platform.codeWithMe.connection

import com.jetbrains.rd.platform.codeWithMe.counters.SynchronizedProperty
import java.nio.channels.ByteChannel

/** A byte transport and the state of its connection. */
interface Transport2 {
  val name: String
  val connected: SynchronizedProperty
  val byteChannel: ByteChannel
}
