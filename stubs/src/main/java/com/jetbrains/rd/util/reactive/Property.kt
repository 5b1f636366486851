// Stand-in for the host platform: an rd property holding one value.
package com.jetbrains.rd.util.reactive

interface IProperty<T> {
  var value: T
  fun set(value: T) {
    this.value = value
  }
}

open class Property<T>(override var value: T) : IProperty<T>
