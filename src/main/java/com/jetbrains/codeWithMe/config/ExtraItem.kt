package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

@Serializable
data class ExtraItem(
  val name: String,
  val value: String? = null,
)
