package com.jetbrains.thinclient.connection.session

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URI

/** The connection being set up: its URI and its state (null, then a success or failure state). */
class DownloadManager {
  private val state = MutableStateFlow<Any?>(null)

  @Volatile
  var uri: URI? = null
    private set

  fun model(): Model = Model()

  fun setUri(uri: URI) {
    this.uri = uri
  }

  fun setState(value: Any) {
    state.value = value
  }

  inner class Model {
    fun connection(): Connection = Connection()
  }

  inner class Connection {
    fun stateFlow(): StateFlow<Any?> = state
  }

  companion object {
    @JvmStatic
    val current: DownloadManager = DownloadManager()
  }
}
