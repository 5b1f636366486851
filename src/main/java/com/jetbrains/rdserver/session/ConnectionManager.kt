package com.jetbrains.rdserver.session

import com.jetbrains.rd.util.reactive.IPropertyView

// Decides which incoming sessions are let in and reports the connection state.
interface ConnectionManager {
  fun isSessionAccepted(session: String): Boolean
  fun connectionState(): IPropertyView<*>
}
