package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.io.RandomAccessFile
import java.nio.file.Paths
import java.util.concurrent.RecursiveAction
import java.util.concurrent.RecursiveTask

/** The release store's file holding every chunk, read by [NetFileTask]. */
const val CHUNK_STORE_NAME: String = "chunks.bin"

private fun writeAt(path: String, offset: Long, bytes: ByteArray) {
  RandomAccessFile(path, "rw").use { file ->
    file.seek(offset)
    file.write(bytes)
  }
}

/** Downloads the release file [name]. */
class DownloadFile(private val name: String, private val getter: ReleaseGetter) : RecursiveTask<ByteArray>() {
  override fun compute(): ByteArray = getter.get(name)
}

/** Creates the output file of [fileInfo] at its full size. */
class CreateFileTask(private val fileInfo: FileInfo, private val outputPath: String) : RecursiveAction() {
  override fun compute() {
    val file = Paths.get(outputPath, fileInfo.name).toFile()
    file.parentFile?.mkdirs()
    RandomAccessFile(file, "rw").use { it.setLength(fileInfo.size) }
  }
}

/** Downloads [chunks] of [fileInfo] from the chunk store (where [remoteChunks] says they lie) into the output file. */
class NetFileTask(
  private val fileInfo: FileInfo,
  private val chunks: List<Chunk>,
  private val remoteChunks: Map<String, Chunk>,
  private val getter: ReleaseGetter,
  private val outputPath: String,
) : RecursiveAction() {
  override fun compute() {
    val path = Paths.get(outputPath, fileInfo.name).toString()
    for (chunk in chunks) {
      val stored = remoteChunks[chunk.hash] ?: error("chunk ${chunk.hash} of ${fileInfo.name} is not in the release")
      writeAt(path, chunk.offset, getter.getRange(CHUNK_STORE_NAME, stored.offset, stored.length))
    }
  }
}

/** Copies the chunks of [fileInfo] that a local directory has from there into the output file. */
class CopyChunksFromFileTask(
  private val localDirs: Map<String, DirBlockMap>,
  private val dirBlockMap: DirBlockMap,
  private val localBlockMaps: Map<String, LocalChunk>,
  private val fileInfo: FileInfo,
  private val outputPath: String,
) : RecursiveAction() {
  override fun compute() {
    require(fileInfo in dirBlockMap.fileInfos) { "${fileInfo.name} is not in the block map" }
    val path = Paths.get(outputPath, fileInfo.name).toString()
    for (chunk in fileInfo.chunks) {
      val local = localBlockMaps[chunk.hash] ?: continue
      check(local.dir in localDirs) { "unknown local directory ${local.dir}" }
      val bytes = ByteArray(local.chunk.length)
      RandomAccessFile(local.path, "r").use { file ->
        file.seek(local.chunk.offset)
        file.readFully(bytes)
      }
      writeAt(path, chunk.offset, bytes)
    }
  }
}
