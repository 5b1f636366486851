// Stand-in for the host platform: renders a call-stack frame as its text.
package com.intellij.profiler.ui

abstract class NativeCallStackElementRenderer {
  open fun render(element: Any): String = element.toString()
}
