package com.intellij.cwm.plugin.common.users

/** Marks following requests sent from here, so that their echo from the model is not taken for a remote one. */
object UserRequestFollowingCookie {
  private val local = ThreadLocal.withInitial { false }

  val isLocalChange: Boolean get() = local.get()

  fun using(action: () -> Unit) {
    val old = local.get()
    local.set(true)
    try {
      action()
    }
    finally {
      local.set(old)
    }
  }
}
