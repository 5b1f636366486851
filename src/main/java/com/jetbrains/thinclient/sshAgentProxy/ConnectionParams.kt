package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.text.nullize
import java.nio.file.Files
import java.nio.file.Path

/** How to reach SSH keys: the forwarding type and, for a key file, its path (typed, else the detected default key). */
class ConnectionParams(
  var forwardingType: ForwardingType = ForwardingType.LocalAgent,
  var keyPath: String = "",
) {
  /** The typed key path (the one the dialog binds). */
  val filePath: String? get() = keyPath

  /** The first default key of the user's SSH folder that exists. */
  val autodetectedKeyPath: String?
    get() = DEFAULT_KEYS.map { Path.of(System.getProperty("user.home"), ".ssh", it) }.firstOrNull(Files::exists)?.toString()

  /** The key file used: the typed path, else the detected one. */
  val resolvedKeyPath: String get() = keyPath.nullize(true) ?: autodetectedKeyPath ?: ""

  override fun toString(): String = "ConnectionParams($forwardingType, keyPath=$keyPath)"

  companion object {
    private val DEFAULT_KEYS = listOf("id_ed25519", "id_ecdsa", "id_rsa")
  }
}
