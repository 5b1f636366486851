// Stand-in for the host platform: a value of the debugged Python program (name, type, shape, and the frame it lives in).
package com.jetbrains.python.debugger

open class PyDebugValue(val name: String, val type: String?, val typeQualifier: String?, val shape: String?,
                        val frameAccessor: PyFrameAccessor? = null)

class PyDebuggerException(message: String) : Exception(message)
