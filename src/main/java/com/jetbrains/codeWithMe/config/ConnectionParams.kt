/*
 * Bundles a required project id with optional string settings, each defaulting to null.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer; absent optional keys decode to null.
 */
@Serializable
data class ConnectionParams(
  val projectId: String,
  val nickname: String? = null,
  val avatarUrl: String? = null,
  val serverUrl: String? = null,
  val joinLink: String? = null,
  val password: String? = null
)
