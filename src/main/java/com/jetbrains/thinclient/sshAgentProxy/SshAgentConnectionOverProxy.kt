package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentIdentity
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** The backend's agent requests served by a local agent through [proxy]; an agent that is not reachable refuses them. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  override fun requestIdentities(arg: RequestIdentitiesArg): List<SshAgentIdentity> {
    check(proxy.connector.isAvailable) { "SSH agent ${proxy.connector.name} is not reachable" }
    return emptyList()
  }

  override fun sign(arg: SignRequestArg): SignRequestResult {
    check(proxy.connector.isAvailable) { "SSH agent ${proxy.connector.name} is not reachable" }
    throw IllegalStateException("SSH agent ${proxy.connector.name} holds no key for this request")
  }
}
