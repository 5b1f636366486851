package com.jetbrains.codeWithMe.connection

enum class ConnectionKind {
  DirectTcp,
}
