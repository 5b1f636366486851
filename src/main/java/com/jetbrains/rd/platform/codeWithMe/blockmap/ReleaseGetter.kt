package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.net.URI

/** Reads the files of one release from its store. */
class ReleaseGetter(private val desiredVersion: DesiredVersion) {
  private fun uriOf(name: String): URI {
    val base = desiredVersion.baseUri.toString().trimEnd('/')
    return URI("$base/${desiredVersion.version}/$name")
  }

  /** The whole release file [name]. */
  fun get(name: String): ByteArray = uriOf(name).toURL().openStream().use { it.readBytes() }

  /** [length] bytes of the release file [name] from [offset]. */
  fun getRange(name: String, offset: Long, length: Int): ByteArray =
    uriOf(name).toURL().openStream().use { input ->
      input.skipNBytes(offset)
      input.readNBytes(length).also { check(it.size == length) { "$name: ${it.size} of $length bytes at $offset" } }
    }
}
