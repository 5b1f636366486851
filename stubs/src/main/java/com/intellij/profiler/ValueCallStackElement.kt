// Stand-in for the host platform: a call-stack frame given by a value; equal and printed by that value.
package com.intellij.profiler

import com.intellij.profiler.api.BaseCallStackElement

class ValueCallStackElement<T>(val value: Any) : BaseCallStackElement() {
  override fun equals(other: Any?): Boolean = other is ValueCallStackElement<*> && other.value == value
  override fun hashCode(): Int = value.hashCode()
  override fun toString(): String = value.toString()
}

/** A frame named by its text. */
fun ValueCallStackElement(value: String): ValueCallStackElement<BaseCallStackElement> = ValueCallStackElement<BaseCallStackElement>(value as Any)
