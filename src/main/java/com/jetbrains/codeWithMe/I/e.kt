package com.jetbrains.codeWithMe.I

import com.jetbrains.rd.platform.codeWithMe.I.n.I.W

/** How a client's connection is carried (reported as its transport type); it starts the connection. */
interface e {
  suspend fun n(): W
}
