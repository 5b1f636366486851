// Stand-in for the host platform: a slice of an array-like value as the debugger sends it.
package com.jetbrains.python.debugger

class ArrayChunk(
  val value: PyDebugValue,
  val slicePresentation: String,
  val format: String,
  val columnLabels: List<String>,
  val data: List<List<Any?>>,
)
