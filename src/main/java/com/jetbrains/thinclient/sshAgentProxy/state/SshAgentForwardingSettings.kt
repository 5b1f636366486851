package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** The consent dialog's last answer. */
class AuthDialogState {
  var accessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest
  val connectionParams: ConnectionParams = ConnectionParams()
}

/** SSH agent forwarding settings: on or off, the dialog's last state, and the parameters allowed for this session. */
class SshAgentForwardingSettings {
  var forwardingEnabled: Boolean = false
    set(value) {
      field = value
      application.getMessageBus().syncPublisher(SshAgentForwardingSettingsListener.TOPIC).settingsChanged()
    }

  var lastDialogAuthState: AuthDialogState? = null

  /** The parameters the user allowed for the rest of the session; [connectionParams] reads the same value. */
  var currentSessionParams: ConnectionParams? = null

  val connectionParams: ConnectionParams? get() = currentSessionParams

  companion object {
    private val instance = SshAgentForwardingSettings()

    @JvmStatic fun getInstance(): SshAgentForwardingSettings = instance
  }
}
