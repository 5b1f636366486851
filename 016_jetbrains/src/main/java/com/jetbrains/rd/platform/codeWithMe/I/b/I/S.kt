package com.jetbrains.rd.platform.codeWithMe.I.b.I

import com.jetbrains.codeWithMe.I.e
import com.jetbrains.rd.util.reactive.Property

/** What is known of a client's transport: its kind, and the state of the connection over it. */
class S(private val transportType: e) {
  val value: Property<Any?> = Property(null)

  fun I(): e = transportType
}
