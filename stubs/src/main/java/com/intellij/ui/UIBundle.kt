// Stand-in for the host platform: the UI message bundle (answers with the key).
package com.intellij.ui

import com.intellij.DynamicBundle

object UIBundle : DynamicBundle("messages.UIBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
