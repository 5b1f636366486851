// Stand-in for the rd framework: mirroring one property into another, and advising non-null values.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T, R> IPropertyView<T>.flowInto(lifetime: Lifetime, target: IProperty<R>, map: (T) -> R) {
  advise(lifetime) { target.set(map(it)) }
}

fun <T : Any> ISource<T?>.adviseNotNull(lifetime: Lifetime, handler: (T) -> Unit) {
  advise(lifetime) { if (it != null) handler(it) }
}
