// Stand-in for the host platform: file-name helpers.
package com.intellij.openapi.util.io

object FileUtilRt {
  @JvmStatic
  fun getNameWithoutExtension(name: String): String = name.substringBeforeLast('.')

  @JvmStatic
  fun getExtension(name: String): String = if ('.' in name) name.substringAfterLast('.') else ""
}
