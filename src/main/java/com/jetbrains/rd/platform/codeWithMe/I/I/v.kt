package com.jetbrains.rd.platform.codeWithMe.I.I

/** A connection that belongs to a user: what is known of that user. */
interface v {
  fun I(): UserConnectionInfo
}

/** The user on the other end of a connection: the subject of the user's account, if known. */
class UserConnectionInfo(val moniker: String?, private val subject: String?) {
  fun Z(): String? = subject
}
