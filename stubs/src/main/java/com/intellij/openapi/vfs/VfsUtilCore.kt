// Stand-in for the host platform: file tree checks.
package com.intellij.openapi.vfs

object VfsUtilCore {
  @JvmStatic
  fun isAncestor(ancestor: VirtualFile, file: VirtualFile, strict: Boolean): Boolean {
    val a = ancestor.toNioPath().toAbsolutePath().normalize()
    val f = file.toNioPath().toAbsolutePath().normalize()
    return f.startsWith(a) && !(strict && a == f)
  }
}
