// Stand-in for the host platform: a file of the local file system.
package com.intellij.openapi.vfs

import java.nio.file.Path

open class VirtualFile(private val nioPath: Path) {
  open val path: String get() = nioPath.toString()
  open val name: String get() = nioPath.fileName?.toString() ?: ""
  open val isDirectory: Boolean get() = java.nio.file.Files.isDirectory(nioPath)
  fun toNioPath(): Path = nioPath
  override fun equals(other: Any?): Boolean = other is VirtualFile && other.nioPath == nioPath
  override fun hashCode(): Int = nioPath.hashCode()
  override fun toString(): String = path
}
