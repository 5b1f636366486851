// Stand-in for the host platform: the generated rd model through which the backend asks the client's SSH agent.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class SshAgentProxyModel {
  val requestIdentities: RdEndpoint<RequestIdentitiesArg, List<SshAgentIdentity>> = RdEndpoint()
  val signRequest: RdEndpoint<SignRequestArg, SignRequestResult> = RdEndpoint()
  val enabled: IProperty<Boolean> = Property(false)
}

private val models = java.util.WeakHashMap<IProtocol, SshAgentProxyModel>()

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = synchronized(models) { models.getOrPut(this) { SshAgentProxyModel() } }
