/*
 * Holds serializable connection settings, with both URI fields encoded through UriSerializer.
 */
package com.jetbrains.codeWithMe.config

import java.net.URI
import kotlinx.serialization.Serializable

/**
 * Decoding needs name, both URIs, capabilities and entries, while each nullable field defaults to
 * null when absent.
 */
@Serializable
data class ConnectionInfo(
    val name: String,
    val description: String? = null,
    val primaryUri: @Serializable(with = UriSerializer::class) URI,
    val secondaryUri: @Serializable(with = UriSerializer::class) URI,
    val settings: ConnectionOptions? = null,
    val capabilities: Set<ComponentEntry>,
    val version: String? = null,
    val entries: List<PluginEntry>,
    val port: Int? = null,
    val proxy: ObfuscatedStrings? = null
)
