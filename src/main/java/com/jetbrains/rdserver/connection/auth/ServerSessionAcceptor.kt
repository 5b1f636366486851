package com.jetbrains.rdserver.connection.auth

// Lets a session in when any session is accepted or the check accepts it.
class ServerSessionAcceptor(private val acceptAny: Boolean, private val isSessionAccepted: (String) -> Boolean) {
  fun accept(session: String): Boolean = acceptAny || isSessionAccepted(session)
}
