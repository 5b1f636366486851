// Stand-in for the rd framework: an optional value (a property's previous value before its first one).
package com.jetbrains.rd.util

sealed class Maybe<out T> {
  object None : Maybe<Nothing>()

  class Just<out T>(val value: T) : Maybe<T>()

  val asNullable: T?
    get() = (this as? Just<T>)?.value
}
