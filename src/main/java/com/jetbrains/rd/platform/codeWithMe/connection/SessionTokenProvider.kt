package com.jetbrains.rd.platform.codeWithMe.connection

// Gives the token a connecting session must present, or null when none is needed.
fun interface SessionTokenProvider {
  fun getToken(): String?
}
