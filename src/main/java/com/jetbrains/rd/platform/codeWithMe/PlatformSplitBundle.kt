package com.jetbrains.rd.platform.codeWithMe

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** Texts of the split-mode platform; a key with no text answers with the key. */
object PlatformSplitBundle {
  private const val BUNDLE = "messages.PlatformSplitBundle"

  fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      ResourceBundle.getBundle(BUNDLE).getString(key)
    }
    catch (e: MissingResourceException) {
      return key
    }
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }

  fun getMessage(key: String, vararg params: Any?): String = message(key, *params)
}
