package com.intellij.cwm.plugin.options

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The pairing plug-in's system settings: the lobby server in use, and whether the plug-in is on. */
@Service
class CodeWithMeSystemSettings {
  private val config = MutableStateFlow<LobbyServerConfiguration>(LobbyServerConfiguration.Public(LobbyUrl(DEFAULT_LOBBY_URL, true)))
  private val enabled = Property(true)

  val currentConfig: Flow<LobbyServerConfiguration> get() = config

  /** Keeps [url] as the user's lobby server. */
  fun setLobbyUrlToPropertiesComponent(url: URL) {
    config.value = LobbyServerConfiguration.Public(LobbyUrl(url, true))
  }

  fun isCodeWithMeEnabled(): IPropertyView<Boolean> = enabled

  companion object {
    /** The placeholder lobby address (a reserved name that resolves nowhere) until one is set. */
    @JvmField val DEFAULT_LOBBY_URL: URL = URL("https://lobby.invalid/")

    fun getInstance(): CodeWithMeSystemSettings = service()
  }
}
