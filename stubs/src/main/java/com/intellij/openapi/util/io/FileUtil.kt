// Stand-in for the host platform: file helpers.
package com.intellij.openapi.util.io

import java.io.File

object FileUtil {
  @JvmStatic
  fun delete(file: File): Boolean = file.deleteRecursively()

  @JvmStatic
  fun createTempFile(prefix: String, suffix: String, deleteOnExit: Boolean): File =
    File.createTempFile(prefix.padEnd(3, '_'), suffix).also { if (deleteOnExit) it.deleteOnExit() }
}

object FileUtilRt {
  @JvmStatic
  fun getNameWithoutExtension(name: String): String = name.substringBeforeLast('.')

  @JvmStatic
  fun getExtension(name: String): String = if ('.' in name) name.substringAfterLast('.') else ""
}
