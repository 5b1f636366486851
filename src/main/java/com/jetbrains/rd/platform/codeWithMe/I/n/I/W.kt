package com.jetbrains.rd.platform.codeWithMe.I.n.I

// The result of starting a connection.
interface W
