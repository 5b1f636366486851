// Stand-in for the host platform: the local file type of an rd file-type model (registered by name).
package com.jetbrains.rd.lang

import com.intellij.openapi.fileTypes.FileType
import com.jetbrains.rd.ide.model.RdFileTypeModel

object FileTypes {
  val byName: MutableMap<String, FileType> = java.util.concurrent.ConcurrentHashMap()
}

fun RdFileTypeModel.fromModel(): FileType? = FileTypes.byName[name]
