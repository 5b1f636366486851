/*
 * Holds one client bundle's description as an immutable, serializable record: names, version,
 * URLs, optional packaged parts and feature entries.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable
import kotlin.DeprecationLevel

/**
 * Under default kotlinx.serialization settings, properties with defaults may be absent when
 * decoding, while the rest must be present, including nullable jreVersion and jreUrl. The
 * ERROR-level deprecated URLs still serialize, but any Kotlin reference to them fails compilation.
 */
@Serializable
data class ClientBundle(
  val name: String,
  val version: String,
  val clientPackage: ObfuscatedStrings? = null,
  val jrePackage: ObfuscatedStrings? = null,
  val url: String,
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val clientUrl: String,
  val jreVersion: String?,
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val jreUrl: String?,
  val extra: ExtraItem? = null,
  val artifacts: List<ObfuscatedStrings>,
  val launcher: ObfuscatedStrings? = null,
  val options: OptionItem? = null,
  val features: Set<ComponentEntry>,
  val note: String? = null,
  val label: String? = null,
  val fallback: ObfuscatedStrings? = null
)
