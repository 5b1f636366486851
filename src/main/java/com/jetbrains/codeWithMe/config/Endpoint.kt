package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

@Serializable
data class Endpoint(
  val host: String,
  val port: Int,
)
