package com.jetbrains.thinclient.fs

import com.intellij.openapi.vfs.VirtualFileSystem
import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.rd.ide.model.RdFileId
import java.io.ByteArrayInputStream
import java.io.InputStream

/** The backend's files as the thin client sees them; [loadContent] fetches a file's bytes from the backend. */
class ThinClientVirtualFileSystem(private val loadContent: (RdFileId) -> ByteArray) : VirtualFileSystem() {
  private val files = java.util.concurrent.ConcurrentHashMap<RdFileId, ThinClientVirtualFile>()

  override fun getProtocol(): String = PROTOCOL

  fun getInputStream(fileId: RdFileId): InputStream = ByteArrayInputStream(loadContent(fileId))

  /** The file of [fileId], created on first use; later properties update it. */
  fun findOrCreate(fileId: RdFileId, properties: RdFileProperties?): ThinClientVirtualFile {
    val file = files.computeIfAbsent(fileId) { ThinClientVirtualFile(this, it, properties) }
    if (properties != null) file.updateProperties(properties)
    return file
  }

  companion object {
    const val PROTOCOL: String = "thinclient"
  }
}
