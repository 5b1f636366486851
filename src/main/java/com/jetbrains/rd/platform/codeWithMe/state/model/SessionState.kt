package com.jetbrains.rd.platform.codeWithMe.state.model

import com.jetbrains.rd.platform.codeWithMe.session.SessionFailureReason

/** A state of a client's session. */
interface SessionState

/** The session could not be set up. */
class FailedSessionState(val failureReason: SessionFailureReason) : SessionState

/** The session is over, with the exit code of the client and a message for the user. */
class SessionCloseState(val id: Int, val message: String?) : SessionState {
  val exitCode: Int get() = id
}
