package com.intellij.python.profiler.flamegraph

import com.intellij.profiler.ValueCallStackElement
import com.intellij.profiler.model.NativeThread

/** A caller/callee pair of a thread with its time; equal by value, as it keys the call graph. */
data class FrameEntry(
  val nativeThread: NativeThread,
  val call: ValueCallStackElement<*>,
  val caller: ValueCallStackElement<*>,
  val value: Long,
)
