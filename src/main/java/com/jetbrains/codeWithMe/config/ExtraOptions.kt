package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

@Serializable
data class ExtraOptions(
  val values: Map<String, String> = emptyMap(),
)
