/*
 * Holds serializable metadata for one product build: its identity, download URLs for the client
 * and JRE, its components, and optional plugins and details.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable
import kotlin.DeprecationLevel

/**
 * The deprecated URL fields are error-level, so Kotlin code cannot read them, but clientUrl has no
 * default, so decoding still requires it.
 */
@Serializable
data class ProductBuildInfo(
  val productId: String,
  val productName: String,

  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val clientUrl: String,
  val compatibleClientUrl: String?,

  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val jreUrl: String?,

  val components: Set<ComponentEntry>,
  val plugins: List<PluginEntry>? = null,
  val compatibleJreUrl: String? = null,
  val details: String? = null,
)
