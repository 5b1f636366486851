/*
 * Rebuilds a directory at outputPath to match a remote release by reusing chunks from local
 * directories and fetching the rest over the network. merge first downloads three files in
 * parallel: a sizes file, a compressed directory block map and a compressed chunk list. It checks
 * their sizes and unpacks them before any disk work starts. It then runs three stages in order:
 * create each target file, write network chunks into files that need them, and copy chunks from
 * local files. Each stage waits for all of its tasks before the next begins, so the later tasks
 * can rely on the files already existing.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap

import com.jetbrains.rd.platform.codeWithMe.blockmap.misc.decompress
import java.nio.charset.StandardCharsets
import java.nio.file.Paths
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ForkJoinPool
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * localDirs is passed both to createLocalBlockMaps and to every CopyChunksFromFileTask.
 * NET_PARALLELISM sizes the pool shared by the initial downloads and the network stage.
 * WRITE_PARALLELISM sizes the copy pool, and twice that value sizes the file creation pool.
 */
class DirMerger(
    private val localDirs: Map<String, DirBlockMap>,
    private val desiredVersion: DesiredVersion,
    private val outputPath: String,

    private val NET_PARALLELISM : Int = 3,
    private val WRITE_PARALLELISM : Int = 5
) {
    /**
     * Returns ((unpacked, packed) sizes of the block map, (unpacked, packed) sizes of the chunk
     * list), as merge uses them. For example, "100;40;2000;900;H" gives ((100,40),(2000,900)) if H
     * matches.
     */
    private fun getSizes(bytesFileTask: DownloadFile) : Pair<Pair<Int, Int>, Pair<Int, Int>> {
        val l = 6129541629116L
        // Blocks until the sizes download finishes.
        val bytes: ByteArray = bytesFileTask.get()
        val split = String(bytes, StandardCharsets.UTF_8).split(';')
        // The text must be exactly four size fields and one digest field separated by semicolons;
        // any other count throws before any field is parsed.
        if (split.size != 5)
            throw RuntimeException(decodeString(-623290111, 623294299, l.toInt()))

        // assert hash
        val hashMsg = "" + split[0] + "" + split[1] + "" + split[2] + "" + split[3]
        // The digest covers the four fields joined with no separator, so "100;40;2000;900" hashes
        // the text "100402000900". It is Base64-encoded before it is compared with the fifth
        // field.
        val correctHash = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance(decodeString(-623290112, 623295824, l.toInt()))
            .digest(hashMsg.toByteArray()))
        if (correctHash != split[4])
            throw RuntimeException(decodeString(-623290082, 623300568, l.toInt()))

        // toInt throws NumberFormatException on a field that is not a plain integer, which can
        // only happen after the digest has already matched.
        val sizes = Pair(Pair(split[0].toInt(), split[1].toInt()), Pair(split[2].toInt(), split[3].toInt()))

        return sizes
    }

    @OptIn(ExperimentalSerializationApi::class)
    fun merge() {
        // l.toInt() keeps only the low 32 bits of this constant, and that value is the seed for
        // every decodeString call here.
        val l = 95284836023235L

        val startTime = System.currentTimeMillis()
        val netPool = ForkJoinPool(
            NET_PARALLELISM
        )

        val getter = ReleaseGetter(desiredVersion)
        // All three downloads share one ReleaseGetter and are queued at once. createLocalBlockMaps
        // can then run while they are still in flight.
        val sizesFile = DownloadFile(decodeString(-986563890 - 5211, 986563890 + 12967, l.toInt()),
            getter)
        netPool.submit(sizesFile)
        val dirBlockMapFile =
            DownloadFile(decodeString(-986563890 - 5210, 986563890 - 11082, l.toInt()),
            getter)
        netPool.submit(dirBlockMapFile)
        val chunksFile = DownloadFile(decodeString(-986563890 - 5209, 986563890 - 14975, l.toInt()),
            getter)
        netPool.submit(chunksFile)

        val localBlockMaps = createLocalBlockMaps(localDirs)
        // getSizes blocks here until the sizes file has arrived.
        val (dirBlockMapSizes, chunksSizes) = getSizes(sizesFile)
        val dirBlockMapPacked = dirBlockMapFile.get()
        // The packed length must equal the size taken from the sizes file, which stops a truncated
        // or different download before decompression. The unpacked buffer is then allocated at the
        // declared size.
        if (dirBlockMapPacked.size != dirBlockMapSizes.second)
            throw RuntimeException(decodeString(-986563890 - 5208, 986563890 - 11301, l.toInt()))
        val dirBlockMapUnpacked = ByteArray(dirBlockMapSizes.first)
        decompress(dirBlockMapPacked!!, dirBlockMapUnpacked)
        val dirBlockMap = ProtoBuf.decodeFromByteArray<DirBlockMap>(dirBlockMapUnpacked)

        val remoteChunksByFile = mutableMapOf<FileInfo, List<Chunk>>()
        val basePath = Paths.get(outputPath).toAbsolutePath().normalize()
        // Every file in the remote map is placed under outputPath. Its remote chunk list is
        // computed here, once, and reused in the network stage.
        for (fileInfo in dirBlockMap.fileInfos) {
            val targetPath = Paths.get(outputPath, fileInfo.name)
            // The path is resolved and normalized before the prefix check. A name such as "../x"
            // normalizes to a path outside basePath and aborts the whole merge.
            if (!targetPath.toAbsolutePath().normalize().startsWith(basePath))
                throw RuntimeException("File name points outside of output directory: " + fileInfo.name)
            val fileToUpdate = targetPath.toFile()
            // Missing files and their parent directories are created empty, so every target exists
            // before findRemoteChunks and the later stages run.
            if (!fileToUpdate.exists()) {
                fileToUpdate.parentFile?.mkdirs()
                fileToUpdate.createNewFile()
            }
            remoteChunksByFile[fileInfo] = findRemoteChunks(dirBlockMap, fileInfo, localBlockMaps)
        }

        // The chunk download was only awaited after the block map work, so it could overlap that
        // work. It is checked against its packed size in the same way.
        val chunksPacked = chunksFile.get()
        if (chunksPacked.size != chunksSizes.second) {
            throw RuntimeException(decodeString(-986563890 - 5207, 986563890 - 2077, l.toInt()))
        }
        val unpackedChunks = ByteArray(chunksSizes.first)
        decompress(chunksPacked!!, unpackedChunks)

        val remoteChunks = ProtoBuf.decodeFromByteArray<List<Chunk>>(unpackedChunks)

        // Indexes chunks by hash for NetFileTask. If two chunks share a hash, associateBy keeps
        // the last one.
        val allRemoteChunks = remoteChunks.associateBy { chunk -> chunk.hash }

        // Elapsed times are printed in seconds, since milliseconds divided by 1000f.
        println(decodeString(-986563890 - 5206, -986563890 + 16365, l.toInt()) + (System.currentTimeMillis() - startTime) / 1000f)

        var stageStartTime = System.currentTimeMillis()

        // Stage 1 runs CreateFileTask for every file and joins all of them before any chunk is
        // written.
        run {
            val createPool = ForkJoinPool(
                WRITE_PARALLELISM*2
            )

            val files = dirBlockMap.fileInfos.map {
                createPool.submit( CreateFileTask(it, outputPath) )
            }

            for (file in files) {
                file.join()
            }
        }
        println(decodeString(-986563890 - 5205, -986563890 - 2766, l.toInt()) + (System.currentTimeMillis() - stageStartTime) / 1000f)
        stageStartTime = System.currentTimeMillis()

        run {
            // only files that still need chunks from the network
            val filesWithRemoteChunks = remoteChunksByFile.filter {
                it.value.isNotEmpty()
            }

            // The network stage reuses netPool from the downloads. It submits one task per file
            // with a non-empty remote chunk list, and each task gets the full hash index.
            val netFileTasks = filesWithRemoteChunks.map { (fileInfo, chunks) ->
                netPool.submit(
                    NetFileTask(
                        fileInfo,
                        chunks,
                        allRemoteChunks,
                        getter, outputPath))
            }
            for (netFileTask in netFileTasks) {
                netFileTask.join()
            }
            println(decodeString(-986563890 - 5204, -986563890 + 2963, l.toInt()) + (System.currentTimeMillis() - stageStartTime) / 1000f)
            stageStartTime = System.currentTimeMillis()
        }

        // Stage 3 copies locally available chunks for every file. It runs only after all network
        // writes have joined.
        run {
            val writePool = ForkJoinPool(
                WRITE_PARALLELISM
            )
            val files = dirBlockMap.fileInfos.map {
                writePool.submit(
                    CopyChunksFromFileTask(
                        localDirs, dirBlockMap, localBlockMaps, it,
                        outputPath
                    )
                )
            }
            for (file in files) {
                file.join()
            }
        }
        println(decodeString(-986563890 - 5203, 986563890 - 9349, l.toInt()) + (System.currentTimeMillis() - stageStartTime) / 1000f)
    }

    companion object {
        /**
         * encodedStrings holds the table built in init. decodedStrings caches each entry the first
         * time decodeString decodes it, at the same index.
         */
        private val encodedStrings : Array<String?>
        private val decodedStrings : Array<String?>

        init {
            val strings = arrayOfNulls<String>(18)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 9
            var position = -1
            var key = 32
            var lastSegment = false
            // The loop reads a segment as length-prefixed chunks. Each chunk's characters are
            // XORed with key xor a mask that cycles through seven values by position, interned,
            // and stored in the next slot. After the first segment, the loop switches to a second
            // segment with chunk length 13 and key 29, then stops.
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var j = 0
                // the first character is always decoded
                do {
                    val mask = when (j % 7) {
                        0 -> 31
                        1 -> 22
                        2 -> 61
                        3 -> 104
                        4 -> 77
                        5 -> 13
                        else -> 8
                    }
                    chars[j] = (chars[j].code xor (key xor mask)).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < dataLength) {
                    // each following chunk is prefixed by its length
                    chunkLength = data[position].code
                    continue
                }
                if (lastSegment) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = 13
                position = -1
                key = 29
                lastSegment = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(18)
        }

        /**
         * Has 256 entries, indexed by the low byte of an entry's first encoded character, to give
         * the starting key offset.
         */
        private val KEY_TABLE = intArrayOf(
            201, 36, 198, 14, 111, 228, 110, 107, 203, 50,
            218, 104, 174, 133, 96, 2, 176, 243, 13, 71,
            62, 54, 231, 222, 84, 34, 7, 236, 247, 120,
            102, 19, 195, 237, 137, 208, 220, 116, 202, 109,
            99, 83, 58, 170, 145, 131, 207, 0, 204, 4,
            25, 43, 16, 221, 158, 254, 125, 24, 127, 197,
            79, 227, 77, 49, 46, 229, 27, 1, 252, 29,
            65, 209, 142, 168, 234, 130, 95, 112, 250, 98,
            226, 70, 118, 42, 235, 185, 41, 233, 67, 47,
            219, 93, 6, 8, 90, 68, 180, 217, 240, 172,
            89, 48, 45, 153, 17, 238, 73, 178, 105, 183,
            81, 190, 37, 214, 121, 246, 128, 114, 124, 53,
            55, 148, 171, 126, 189, 80, 177, 78, 75, 31,
            135, 122, 20, 155, 38, 115, 86, 60, 100, 113,
            161, 59, 144, 255, 151, 225, 249, 91, 12, 212,
            179, 63, 242, 248, 150, 88, 11, 244, 186, 164,
            97, 251, 188, 196, 140, 52, 175, 139, 213, 182,
            160, 40, 35, 28, 85, 23, 138, 64, 87, 253,
            169, 15, 181, 245, 76, 94, 224, 141, 156, 82,
            215, 123, 211, 103, 117, 193, 119, 191, 241, 149,
            210, 136, 146, 132, 30, 216, 143, 162, 199, 134,
            163, 51, 92, 194, 192, 39, 69, 108, 173, 106,
            10, 152, 230, 22, 72, 57, 44, 61, 159, 154,
            56, 239, 206, 184, 205, 5, 18, 232, 147, 223,
            74, 21, 200, 129, 32, 167, 9, 157, 3, 165,
            26, 33, 187, 166, 101, 66
        )

        // Decodes an entry of the string table once and caches the result
        private fun decodeString(id: Int, salt: Int, seed: Int) : String {
            // Only the low 16 bits of id xor seed xor the constant are kept, and the result
            // selects the table slot.
            val index = (id xor seed xor 0xffff9db3.toInt()) and 0xffff

            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                val tableKey = KEY_TABLE[chars[0].code and 0xff]
                // The low byte of salt xor seed seeds the key for even positions and the next byte
                // seeds the key for odd positions. Both have tableKey subtracted, wrapping into
                // 0..255. For example, a low byte of 16 with tableKey 20 gives 16 - 20 + 256 =
                // 252.
                val mixed = salt xor seed

                var evenKey = (mixed and 0xff) - tableKey
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - tableKey
                if (oddKey < 0) {
                    oddKey += 256
                }

                // Even and odd positions each use their own rolling key. After each character,
                // that key is rotated right by 3 within 8 bits and XORed with the just-decoded
                // character, so each output character depends on the ones before it.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                decodedStrings[index] = String(chars).intern()
            }

            return decodedStrings[index]!!
        }
    }
}
