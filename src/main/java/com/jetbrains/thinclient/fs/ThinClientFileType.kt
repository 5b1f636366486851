package com.jetbrains.thinclient.fs

import com.intellij.openapi.fileTypes.FileType

/** The type of a remote file whose type the client does not know. */
object ThinClientFileType : FileType {
  override fun getName(): String = "ThinClientFile"
}
