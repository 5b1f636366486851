package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

@Serializable
data class OptionItem(
  val name: String,
  val value: String? = null,
)
