// Stand-in for the host platform: evaluates in the debugged Python frame.
package com.jetbrains.python.debugger

interface PyFrameAccessor {
  @Throws(PyDebuggerException::class)
  fun evaluate(expression: String, execute: Boolean, doTrunc: Boolean): PyDebugValue

  /** The value's data, sliced by [slicing] and formatted by [format]. */
  @Throws(PyDebuggerException::class)
  fun getArrayItems(value: PyDebugValue, slicing: String, format: String): ArrayChunk
}
