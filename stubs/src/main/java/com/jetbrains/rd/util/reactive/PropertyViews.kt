// Stand-in for the rd framework: helpers over property views (view with a lifetime per value, flow, once, with previous value).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** Keeps [target] equal to this property. */
fun <T> IPropertyView<T>.flowInto(lifetime: Lifetime, target: IProperty<T>) = advise(lifetime) { target.value = it }

/** Calls [handler] with a lifetime for each time the property is false. */
fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, handler: (Lifetime) -> Unit) =
  view(lifetime) { lt, value -> if (!value) handler(lt) }

/** Sets [value] for as long as [lifetime] lives, then back to null. */
fun <T : Any> IProperty<T?>.setValue(lifetime: Lifetime, value: T) {
  this.value = value
  lifetime.onTermination { if (this.value == value) this.value = null }
}
