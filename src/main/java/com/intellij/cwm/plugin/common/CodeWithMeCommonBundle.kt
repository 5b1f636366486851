package com.intellij.cwm.plugin.common

import com.intellij.DynamicBundle

/** Messages shared by the host and guest sides of the pairing plug-in. */
object CodeWithMeCommonBundle : DynamicBundle("messages.CodeWithMeCommonBundle") {
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
