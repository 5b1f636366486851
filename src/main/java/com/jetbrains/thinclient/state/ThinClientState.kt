package com.jetbrains.thinclient.state

/** The state of this client: whether it runs restricted (the pairing actions are then off). */
class ThinClientState {
  @Volatile private var restricted = false

  fun isRestricted(): Boolean = restricted

  fun setRestricted(value: Boolean) {
    restricted = value
  }

  companion object {
    @JvmStatic val instance: ThinClientState = ThinClientState()
  }
}
