package com.jetbrains.codeWithMe.I

/** How a client's connection is carried: straight to the host, or through a relay. */
enum class e { DIRECT, RELAY }
