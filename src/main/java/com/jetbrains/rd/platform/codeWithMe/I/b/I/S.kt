package com.jetbrains.rd.platform.codeWithMe.I.b.I

import com.jetbrains.codeWithMe.I.e

// A connection session (the transport information of a client's wire): its current state, and the
// transport that carries it, which yields the started connection.
interface S {
  val value: Any?

  fun I(): e
}
