package com.jetbrains.rd.platform.codeWithMe.blockmap.misc

import java.util.zip.Inflater

/** Inflates [packed] (zlib) into [unpacked], which must have exactly the unpacked size. */
fun decompress(packed: ByteArray, unpacked: ByteArray) {
  val inflater = Inflater()
  try {
    inflater.setInput(packed)
    var done = 0
    while (done < unpacked.size && !inflater.finished()) {
      val n = inflater.inflate(unpacked, done, unpacked.size - done)
      if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
      done += n
    }
    check(done == unpacked.size && inflater.finished()) { "unpacked $done of ${unpacked.size} bytes" }
  }
  finally {
    inflater.end()
  }
}
