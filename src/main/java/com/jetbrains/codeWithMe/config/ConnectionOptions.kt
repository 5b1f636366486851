package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionOptions(
  val timeoutMillis: Long? = null,
  val compression: Boolean = false,
)
