package com.jetbrains.rd.platform.codeWithMe.I

import com.jetbrains.rd.platform.codeWithMe.I.b.I.S

/** A client's connection ("wire"): the transport it runs over, once there is one. */
open class o(private val transport: S) {
  fun I(): S = transport
}

/** The connection state of a wire that its peer closed. */
class u
