package com.intellij.jupyter.py.ift

import com.intellij.DynamicBundle

object DsLessonsBundle : DynamicBundle("messages.DsLessonsBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
