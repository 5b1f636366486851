// Stand-in for the host platform: the rd id of a remote file and the rd model of a file type.
package com.jetbrains.rd.ide.model

data class RdFileId(val id: Int)

data class RdFileTypeModel(val name: String)
