package com.intellij.python.profiler.flamegraph

import com.intellij.profiler.ValueCallStackElement
import com.intellij.profiler.model.NativeThread

/** One call stack of a thread (outermost frame first) with its time; regrouped entries were split from a longer one. */
data class CallStackEntry(
  val nativeThread: NativeThread,
  val callStack: List<ValueCallStackElement<*>>,
  val value: Long,
  val isRegrouped: Boolean = false,
)
