// Stand-in for the host platform: a data context built from given keys and values.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey

object SimpleDataContext {
  class Builder {
    private val values = LinkedHashMap<String, Any?>()

    fun <T> add(key: DataKey<T>, value: T?): Builder = apply { values[key.name] = value }

    fun build(): DataContext {
      val copy = HashMap(values)
      return DataContext { copy[it] }
    }
  }

  @JvmStatic
  fun builder(): Builder = Builder()
}
