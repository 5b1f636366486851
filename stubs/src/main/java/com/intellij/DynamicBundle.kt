// Stand-in for the host platform: a message bundle; a key with no text answers with the key itself.
package com.intellij

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

open class DynamicBundle(private val pathToBundle: String) {
  fun getMessage(key: String, vararg params: Any?): String {
    val pattern = try {
      ResourceBundle.getBundle(pathToBundle).getString(key)
    }
    catch (e: MissingResourceException) {
      return key
    }
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
