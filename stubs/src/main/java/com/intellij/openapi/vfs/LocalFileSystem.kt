// Stand-in for the host platform: finds files of the local disk.
package com.intellij.openapi.vfs

import java.nio.file.Files
import java.nio.file.Paths

class LocalFileSystem private constructor() {
  fun findFileByPath(path: String): VirtualFile? {
    val p = Paths.get(path).toAbsolutePath().normalize()
    return if (Files.exists(p)) VirtualFile(p) else null
  }

  companion object {
    private val instance = LocalFileSystem()
    @JvmStatic
    fun getInstance(): LocalFileSystem = instance
  }
}
