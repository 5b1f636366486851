// Stand-in for the host platform: the Python (Pro) message bundle (answers with the key).
package com.jetbrains.python

import com.intellij.DynamicBundle

object PythonProBundle : DynamicBundle("messages.PythonProBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
