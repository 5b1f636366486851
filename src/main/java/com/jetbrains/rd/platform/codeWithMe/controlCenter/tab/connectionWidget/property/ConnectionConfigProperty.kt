package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A setting the widget edits as text; [E] is what a change reports. */
abstract class ConnectionConfigProperty<E>(val name: String, private val defaultValue: String) {
  val value: IProperty<String> = Property(defaultValue)

  open val isDefault: Boolean
    get() = value.value == defaultValue

  open fun reset() {
    value.set(defaultValue)
  }

  protected abstract fun entry(): E

  /** Calls [handler] with each change (not with the current value). */
  open fun subscribeOnChange(lifetime: Lifetime, handler: (E) -> Unit) {
    value.change.advise(lifetime) { handler(entry()) }
  }
}
