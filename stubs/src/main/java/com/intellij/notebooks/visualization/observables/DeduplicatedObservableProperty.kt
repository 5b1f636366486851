// Stand-in for the host platform: an observable value that tells its listeners only when it changes.
package com.intellij.notebooks.visualization.observables

import com.intellij.openapi.observable.properties.AtomicProperty

class DeduplicatedObservableProperty<T>(initial: T) : AtomicProperty<T>(initial) {
  override fun set(value: T) {
    if (value != get()) super.set(value)
  }
}
