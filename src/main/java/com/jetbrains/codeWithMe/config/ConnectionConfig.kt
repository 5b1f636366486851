package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionConfig(
  val title: String,
  val subtitle: String,
  val endpoint: Endpoint,
  val token: String? = null,
  val secret: String? = null,
  val primary: ObfuscatedStrings,
  val secondary: ObfuscatedStrings,
  val enabled: Boolean = false,
  val items: List<ObfuscatedStrings>? = null,
  val extra: ObfuscatedStrings? = null,
  val options: ExtraOptions? = null,
  val components: Set<ComponentEntry>? = null,
  val flag: Boolean? = null,
  val label: String? = null,
  val properties: Map<String, String>? = null,
  val note: String? = null,
  val check: Boolean? = null,
)
