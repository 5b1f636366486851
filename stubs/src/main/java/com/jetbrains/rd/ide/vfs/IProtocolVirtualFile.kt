// Stand-in for the host platform: a virtual file that stands for a file of the other side.
package com.jetbrains.rd.ide.vfs

import com.jetbrains.rd.ide.model.RdFileId

interface IProtocolVirtualFile {
  fun getFileId(): RdFileId
}
