package com.intellij.cwm.plugin.common.control.following

/** What the marked component shows: nobody followed, following, full sync, being followed, or a stop just now. */
enum class State {
  NONE, FULL_SYNC, FOLLOWING, FOLLOWED_BY, FOLLOWING_STOPPED, FULL_SYNC_STOPPED
}
