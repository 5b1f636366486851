package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

@Serializable
data class PluginEntry(
  val id: String,
  val version: String,
)
