package com.intellij.scientific.tables

import com.intellij.DynamicBundle

object DSTableBundle : DynamicBundle("messages.DSTableBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
