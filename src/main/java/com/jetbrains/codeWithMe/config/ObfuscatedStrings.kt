package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/** A downloadable package: where it lies and the checksum it must match. */
@Serializable
data class ObfuscatedStrings(
  val url: String,
  val checksum: String? = null,
)
