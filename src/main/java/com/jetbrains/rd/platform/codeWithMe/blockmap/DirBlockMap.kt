package com.jetbrains.rd.platform.codeWithMe.blockmap

import kotlinx.serialization.Serializable

/** A piece of content named by its [hash]: [length] bytes at [offset] (in a file, or in the release's chunk store). */
@Serializable
data class Chunk(val hash: String, val offset: Long, val length: Int)

/** A file of a directory, relative [name], [size] bytes, made of [chunks] in order. */
@Serializable
data class FileInfo(val name: String, val size: Long, val chunks: List<Chunk>)

/** The block map of a directory: every file and its chunks. */
@Serializable
data class DirBlockMap(val fileInfos: List<FileInfo>)
