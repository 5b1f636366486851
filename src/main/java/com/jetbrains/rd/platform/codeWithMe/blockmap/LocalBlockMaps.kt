package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.nio.file.Paths

/** Where a chunk lies on this machine: in file [fileName] of directory [dir]. */
data class LocalChunk(val dir: String, val fileName: String, val chunk: Chunk) {
  val path: String get() = Paths.get(dir, fileName).toString()
}

/** Every chunk of the local directories (directory path to its block map), by hash; the first one found wins. */
fun createLocalBlockMaps(localDirs: Map<String, DirBlockMap>): Map<String, LocalChunk> {
  val byHash = LinkedHashMap<String, LocalChunk>()
  for ((dir, blockMap) in localDirs) {
    for (fileInfo in blockMap.fileInfos) {
      for (chunk in fileInfo.chunks) {
        byHash.putIfAbsent(chunk.hash, LocalChunk(dir, fileInfo.name, chunk))
      }
    }
  }
  return byHash
}

/** The chunks of [fileInfo] that no local directory has, so they must be downloaded. */
fun findRemoteChunks(dirBlockMap: DirBlockMap, fileInfo: FileInfo, localBlockMaps: Map<String, LocalChunk>): List<Chunk> {
  require(fileInfo in dirBlockMap.fileInfos) { "${fileInfo.name} is not in the block map" }
  return fileInfo.chunks.filter { it.hash !in localBlockMaps }
}
