package com.intellij.cwm.plugin

import com.intellij.DynamicBundle

/** Messages of the host side of the pairing plug-in. */
object CodeWithMeBackendBundle : DynamicBundle("messages.CodeWithMeBackendBundle") {
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
