// Stand-in for the host platform: rd models of breadcrumbs (session, context action and its event).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

data class CrumbSession(val offset: Int, val index: Int)

data class CrumbActionEvent(val id: Int, val command: String?, val `when`: Long, val modifiers: Int)

class CrumbAction {
  val actionExecute: RdCall<CrumbActionEvent, Unit> = RdCall()
}
