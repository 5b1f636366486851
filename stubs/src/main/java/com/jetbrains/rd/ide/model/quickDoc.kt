// Stand-in for the host platform: rd models of quick documentation (sessions started by the frontend).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rdclient.client.ProtocolModel


data class SessionRequest(val editorId: TextControlId, val offset: Int)

class QuickDocElementInfo(val descriptionHtml: String?)

class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink: RdCall<String, QuickDocElementInfo?> = RdCall()
}

class QuickDocHostModel {
  val startQuickDocSession: RdCall<SessionRequest, QuickDocSession?> = RdCall()
}

private val hostModels = java.util.WeakHashMap<ProtocolModel, QuickDocHostModel>()

val ProtocolModel.quickDocHostModel: QuickDocHostModel
  get() = synchronized(hostModels) { hostModels.getOrPut(this) { QuickDocHostModel() } }
