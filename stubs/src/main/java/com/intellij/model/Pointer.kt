// Stand-in for the host platform: a pointer that can be dereferenced later.
package com.intellij.model

interface Pointer<out T> {
  fun dereference(): T?
}
