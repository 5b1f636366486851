package com.jetbrains.thinclient.connection

/** The URL a connection currently follows. */
data class DownloadContext(private val url: String) {
  fun currentUrl(): String = url
  fun withUrl(url: String): DownloadContext = copy(url = url)
}
