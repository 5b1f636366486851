package com.intellij.cwm.plugin.options

import java.net.URL

/** The lobby server that hands out join links: none, the public one, a company's own, or not known yet. */
sealed class LobbyServerConfiguration {
  object Disabled : LobbyServerConfiguration()
  object Loading : LobbyServerConfiguration()
  class Public(val url: LobbyUrl) : LobbyServerConfiguration()
  class Enterprise(val url: LobbyUrl) : LobbyServerConfiguration()
}

/** A lobby server's address, and whether the user may change it. */
class LobbyUrl(val serverURL: URL, val isEditable: Boolean)
