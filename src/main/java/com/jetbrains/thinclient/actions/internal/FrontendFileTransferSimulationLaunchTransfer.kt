/*
 * Runs a simulated file transfer in one of two directions as a sequence of background-progress
 * steps. Each step's title is a bundle message whose key comes from an encoded string table in the
 * companion object. When front2Back is false, it launches a remote transfer, receives the file
 * through the transmission service and deletes it if one arrived. When front2Back is true, it
 * generates a local file of fileSize, sends it asynchronously, waits for the send and then deletes
 * the file whether or not sending succeeded. Only the receive and await steps are started as
 * cancellable.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission

internal class FrontendFileTransferSimulationLaunchTransfer(
  private val front2Back: Boolean,
  private val project: Project,
  private val fileTransmissionService: ThinClientFileTransmission,
  private val request: FileTransmissionRequest,
  private val fileName: String,
  private val fileSize: Long,
) {
  /**
   * Steps run strictly in order, because each withBackgroundProgress call suspends until its block
   * returns.
   */
  suspend fun run() {
    // seed shared by all lookups into the encoded string table
    val seed = 94168819904856L.toInt()
    if (!front2Back) {
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(1661967600 - 23622, -1661967600 - -18240, seed)),
        false,
      ) {
        launchRemoteTransfer(fileName, fileSize)
      }
      // A null result skips the delete step. If receiveFile throws, the delete step is never
      // reached.
      val file = withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(1661967600 - 23621, 1661967600 - 8399, seed)),
        true,
      ) {
        receiveFile(fileTransmissionService, request)
      }
      if (file != null) {
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(decodeString(1661967600 - 23619, 1661967600 - 19250, seed)),
          false,
        ) {
          deleteTransferFile(file)
        }
      }
    }
    else {
      val file = withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(1661967600 - 23618, -1661967600 - -13067, seed)),
        false,
      ) {
        generateTransferFile(fileSize)
      }
      try {
        // The send future is obtained before the simulation API is told to launch. A failure in
        // launchTransfer or in the await therefore lands in the catch below.
        val future = fileTransmissionService.sendFileAsync(file, request)
        FileTransferSimulationApi.getInstance().launchTransfer(true, fileName, fileSize)
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(decodeString(1661967600 - 23617, 1661967600 - 23155, seed)),
          true,
        ) {
          awaitTransferFuture(future)
        }
      }
      catch (e: Throwable) {
        // Any Throwable, cancellation of the await included, deletes the generated file first and
        // is then rethrown so the caller still sees it.
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(decodeString(1661967600 - 23619, 1661967600 - 19250, seed)),
          false,
        ) {
          deleteTransferFile(file)
        }
        throw e
      }
      // Reached only when the await completes without throwing. The title key here differs from
      // the one used for cleanup in the catch.
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(1661967600 - 23620, -1661967600 - -26570, seed)),
        false,
      ) {
        deleteTransferFile(file)
      }
    }
  }

  private companion object {
    // per-position keys used when unpacking the encoded chunks
    private val chunkKeys = intArrayOf(99, 92, 127, 93, 4, 67, 92)

    // substitution table indexed by the first char of an encoded string
    private val shiftTable = intArrayOf(
      239, 104, 122, 143, 141, 254, 225, 39, 101, 156,
      172, 236, 212, 120, 8, 97, 209, 4, 218, 99,
      220, 62, 90, 26, 94, 132, 119, 199, 11, 126,
      192, 108, 83, 49, 14, 15, 145, 232, 171, 23,
      107, 176, 231, 226, 100, 151, 150, 130, 79, 230,
      188, 116, 194, 85, 167, 109, 117, 237, 240, 207,
      154, 205, 142, 210, 125, 114, 48, 106, 96, 41,
      59, 102, 158, 203, 185, 93, 149, 161, 165, 131,
      68, 177, 252, 21, 88, 147, 248, 183, 19, 155,
      112, 178, 110, 74, 72, 152, 208, 46, 219, 200,
      56, 202, 195, 64, 124, 71, 57, 9, 73, 217,
      182, 31, 76, 164, 47, 243, 133, 173, 139, 50,
      53, 67, 42, 121, 111, 160, 29, 242, 60, 10,
      138, 204, 123, 180, 170, 78, 55, 87, 186, 159,
      17, 13, 163, 5, 91, 6, 54, 221, 193, 51,
      144, 27, 43, 235, 197, 213, 166, 168, 146, 38,
      34, 129, 251, 77, 127, 3, 95, 191, 18, 253,
      89, 157, 211, 245, 82, 128, 12, 153, 136, 196,
      227, 40, 181, 249, 37, 222, 206, 174, 35, 184,
      66, 58, 215, 137, 233, 201, 228, 33, 162, 234,
      179, 246, 30, 113, 2, 84, 80, 92, 61, 148,
      115, 238, 20, 175, 7, 103, 16, 75, 0, 135,
      216, 214, 255, 45, 98, 250, 198, 244, 187, 229,
      224, 189, 241, 22, 32, 24, 44, 169, 65, 134,
      190, 105, 63, 25, 70, 247, 86, 1, 36, 81,
      118, 69, 140, 223, 28, 52,
    )

    private val encodedStrings: Array<String?>
    /**
     * Per-slot cache of decoded results, filled lazily by decodeString.
     */
    private val decodedStrings = arrayOfNulls<String>(7)

    /**
     * Fills the seven encoded slots in order. In each block, a length char is followed by that
     * many chars. The first block is unpacked with key 101, and the second block starts fresh with
     * key 72.
     */
    init {
      val strings = arrayOfNulls<String>(7)
      var count = 0
      var data = ""
      var chunkLength = ' '.code
      var offset = -1
      var key = 101
      var secondBlock = false
      // each chunk is preceded by its length; two blocks with different keys
      while (true) {
        offset++
        strings[count++] = decodeChunk(data.substring(offset, offset + chunkLength), key)
        offset += chunkLength
        if (offset < data.length) {
          chunkLength = data[offset].code
          continue
        }
        if (secondBlock) {
          break
        }
        data = ""
        chunkLength = '#'.code
        offset = -1
        key = 72
        secondBlock = true
      }
      encodedStrings = strings
    }

    /**
     * Each char is XORed with key XOR chunkKeys[i % 7], so the position cycles through the seven
     * keys. For example, position 8 uses chunkKeys[1], which is 92.
     */
    private fun decodeChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor chunkKeys[i % 7])).toChar()
      }
      return String(chars).intern()
    }

    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // The result must fall within 0..6. Any other value makes the array access throw, and an
      // unfilled slot makes the !! below throw.
      val slot = (index xor seed xor 0x71f6) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = shiftTable[chars[0].code and 0xff]
      val mixed = key xor seed
      // Each half-key wraps into 0..255. For example, a low byte of 10 with a shift of 30 gives
      // -20, which becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key update rotates the 8-bit key right by 3 and XORs in the char just decoded.
          // Every later char therefore depends on the decoded chars before it at the same parity.
          // For example, a key of 1 rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Later calls for the same slot return this cached string without decoding again.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
