package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.awt.Container
import javax.swing.JComponent

// Walks a bound window and lets the registered binders turn accepted components into the client's local controls.
object LuxBackendLocalBindingManager {
  fun bindLocalComponentsIfNeeded(lifetime: LifetimeDefinition, adapter: LuxComponentAdapter) {
    val binders = LuxBackendLocalBinder.EP_NAME.extensionList
    if (binders.isEmpty()) return
    visit(adapter.window, lifetime, adapter, binders)
  }

  private fun visit(container: Container, lifetime: LifetimeDefinition, adapter: LuxComponentAdapter, binders: List<LuxBackendLocalBinder>) {
    for (child in container.components) {
      val component = child as? JComponent
      if (component == null) {
        (child as? Container)?.let { visit(it, lifetime, adapter, binders) }
        continue
      }
      var skipSubtree = false
      for (binder in binders) {
        when (binder.accept(component, adapter)) {
          LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT -> continue
          LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE -> skipSubtree = true
          LuxBackendLocalBinder.AcceptBehavior.ACCEPT -> {}
        }
        binder.bind(lifetime, component, adapter)?.let { adapter.addLocalComponent(lifetime, it.localComponent) }
        break
      }
      if (!skipSubtree) visit(component, lifetime, adapter, binders)
    }
  }
}
