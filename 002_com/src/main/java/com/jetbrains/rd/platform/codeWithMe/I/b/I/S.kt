package com.jetbrains.rd.platform.codeWithMe.I.b.I

import com.jetbrains.rd.platform.codeWithMe.I.n.I.W

// A connection session whose handler yields the started connection.
interface S {
  fun I(): T
}

interface T {
  suspend fun n(): W
}
