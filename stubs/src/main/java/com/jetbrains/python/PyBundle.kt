// Stand-in for the host platform: the Python message bundle (answers with the key).
package com.jetbrains.python

import com.intellij.DynamicBundle

object PyBundle : DynamicBundle("messages.PyBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
