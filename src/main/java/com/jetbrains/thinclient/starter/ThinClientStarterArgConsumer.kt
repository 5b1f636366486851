package com.jetbrains.thinclient.starter

import com.intellij.openapi.extensions.ExtensionPointName
import kotlinx.coroutines.CoroutineScope

/** Takes the starter's command-line arguments that carry its name. */
interface ThinClientStarterArgConsumer {
  val argName: String

  fun consume(value: String, scope: CoroutineScope?)

  companion object {
    @JvmField
    val EP: ExtensionPointName<ThinClientStarterArgConsumer> = ExtensionPointName.create("com.jetbrains.thinclient.starterArgConsumer")
  }
}
