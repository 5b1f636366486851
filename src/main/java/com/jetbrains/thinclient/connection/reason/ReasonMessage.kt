package com.jetbrains.thinclient.connection.reason

import com.jetbrains.rd.platform.codeWithMe.session.SessionFailureReason
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The text shown to the user for why a session failed. */
class ReasonMessage(private val reason: SessionFailureReason) {
  val message: String
    get() = PlatformFrontendSplitBundle.message("session.failure." + reason.key)
}
