// Stand-in for the host platform: an error message to show.
package com.intellij.database.connection.throwable.info

class SimpleErrorInfo private constructor(val message: String) {
  companion object {
    @JvmStatic
    fun create(message: String): SimpleErrorInfo = SimpleErrorInfo(message)
  }
}
