// Stand-in for the host platform: the actions message bundle (answers with the key).
package com.intellij.idea

import com.intellij.DynamicBundle

object ActionsBundle : DynamicBundle("messages.ActionsBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
