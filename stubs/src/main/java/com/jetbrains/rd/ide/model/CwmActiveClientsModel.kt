// Stand-in for the protocol model: the clients active in a session (client id value to name).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.ViewableMap

class CwmActiveClientsModel {
  val activeClients: ViewableMap<String, String> = ViewableMap()
}

val ProtocolModelRoot.cwmActiveClientsModel: CwmActiveClientsModel
  get() = part(CwmActiveClientsModel::class.java) { CwmActiveClientsModel() }
