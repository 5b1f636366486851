// Stand-in for the host platform: the generated rd model of a remote file's properties.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdFileTypeModel

data class RdFileProperties(
  val name: String,
  val path: String,
  val length: Long,
  val isWritable: Boolean,
  val isValid: Boolean,
  val content: ByteArray?,
  val fileType: RdFileTypeModel?,
  val isSplitForbidden: Boolean,
)
