package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

@Serializable
data class ComponentEntry(
  val id: String,
  val version: String? = null,
)
