package com.jetbrains.rdserver.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import javax.swing.JComponent

// Decides which components of a client-drawn window the client shows as its own controls, and binds them.
interface LuxBackendLocalBinder {
  enum class AcceptBehavior { ACCEPT, ACCEPT_SKIP_SUBTREE, DO_NOT_ACCEPT }

  class BindingInfo(val localComponent: LxLocalBeControl, val hostComponent: JComponent)

  fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior

  fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo?

  companion object {
    @JvmField val EP_NAME: ExtensionPointName<LuxBackendLocalBinder> = ExtensionPointName("com.intellij.luxBackendLocalBinder")
  }
}
