// Stand-in for the host platform: the Python file type.
package com.jetbrains.python

import com.intellij.openapi.fileTypes.FileType

class PythonFileType private constructor() : FileType {
  override fun getName(): String = "Python"

  companion object {
    @JvmField
    val INSTANCE: PythonFileType = PythonFileType()
  }
}
