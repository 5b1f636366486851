// Stand-in for the host platform: path helpers.
package com.intellij.util.io

import java.nio.file.Files
import java.nio.file.Path

fun Path.createDirectories(): Path = Files.createDirectories(this)

fun Path.delete(recursively: Boolean = true) {
  if (recursively && Files.isDirectory(this)) Files.walk(this).use { paths -> paths.sorted(Comparator.reverseOrder()).forEach(Files::delete) }
  else Files.deleteIfExists(this)
}
