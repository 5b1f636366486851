// Stand-in for the host platform: a value that tells its listeners after each change.
package com.intellij.openapi.observable.properties

open class AtomicProperty<T>(initial: T) {
  @Volatile
  private var value: T = initial
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()

  fun get(): T = value

  open fun set(value: T) {
    this.value = value
    listeners.forEach { it(value) }
  }

  fun afterChange(listener: (T) -> Unit) {
    listeners += listener
  }
}

class AtomicBooleanProperty(initial: Boolean) : AtomicProperty<Boolean>(initial)
