package com.jetbrains.rd.platform.codeWithMe.demo

import java.io.File

object FileTransferSimulation {
  /** A temporary file of [size] random bytes. */
  @JvmStatic
  fun generateTestFile(size: Long): File {
    val file = File.createTempFile("transfer", ".bin")
    val random = java.util.Random()
    val buffer = ByteArray(64 * 1024)
    file.outputStream().buffered().use { out ->
      var left = size
      while (left > 0) {
        val n = minOf(left, buffer.size.toLong()).toInt()
        random.nextBytes(buffer)
        out.write(buffer, 0, n)
        left -= n
      }
    }
    return file
  }
}
