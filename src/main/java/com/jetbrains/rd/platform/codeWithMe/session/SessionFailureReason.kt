package com.jetbrains.rd.platform.codeWithMe.session

/** Why a session could not be set up. */
sealed class SessionFailureReason(val key: String) {
  object UserDeclined : SessionFailureReason("user.declined")
  object GuestLimitReached : SessionFailureReason("guest.limit.reached")
  object OtherControllerLaunched : SessionFailureReason("other.controller.launched")
  class Other(val details: String) : SessionFailureReason("other")
}
