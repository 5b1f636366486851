// Stand-in for the rd IDE protocol model: clipboard content and remote file addresses.
package com.jetbrains.rd.ide.model

enum class SplitIde { Host, Client }

data class RemoteFileAddress(val path: String, val origin: SplitIde)

data class ClipboardContent(val text: String, val remoteFiles: List<RemoteFileAddress>, val internal: Boolean)
