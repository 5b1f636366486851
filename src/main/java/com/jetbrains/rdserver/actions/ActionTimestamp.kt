package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionTimestampModel

// A timestamp of an action update sent to the client; the counter numbers them.
class ActionTimestamp<T : ActionTimestampModel>(val model: T) {
  companion object {
    @Volatile private var counter: Int = 0

    @JvmStatic fun getCounter(): Int = counter

    @JvmStatic fun setCounter(value: Int) {
      counter = value
    }
  }
}
