package com.intellij.python.featuresTrainer.ift

import com.intellij.DynamicBundle

object PythonLessonsBundle : DynamicBundle("messages.PythonLessonsBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
