// Stand-in for the host platform: something that can be disposed.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
