package com.intellij.python.profiler

import com.intellij.DynamicBundle

object PythonProfilerBundle : DynamicBundle("messages.PythonProfilerBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
