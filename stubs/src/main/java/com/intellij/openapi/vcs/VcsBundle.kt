// Stand-in for the host platform: the messages of the version control support.
package com.intellij.openapi.vcs

import com.intellij.DynamicBundle

object VcsBundle : DynamicBundle("messages.VcsBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
