package com.intellij.cwm.plugin.common.control.following

/** Marks tool windows opened because the lead opened them, not by the user here. */
object CodeWithMeToolWindowCookie {
  private val autoOpening = ThreadLocal.withInitial { false }

  val isAutoOpen: Boolean get() = autoOpening.get()

  fun autoOpen(action: () -> Unit) {
    val old = autoOpening.get()
    autoOpening.set(true)
    try {
      action()
    }
    finally {
      autoOpening.set(old)
    }
  }
}
