// Stand-in for the host platform: persistent state made of stored properties that know their defaults.
package com.intellij.openapi.components

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** One stored value of a [BaseState]; a nested state is at its default when all its own values are. */
class StoredProperty<T>(private val defaultValue: T) : ReadWriteProperty<BaseState, T> {
  var name: String? = null
    internal set
  private var value: T = defaultValue

  override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

  override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
    this.value = value
  }

  fun isEqualToDefault(): Boolean {
    val current = value
    return if (current is BaseState) current.__getProperties().all { it.isEqualToDefault() } else current == defaultValue
  }
}

abstract class BaseState {
  private val properties = ArrayList<StoredProperty<Any>>()

  protected fun <T> property(defaultValue: T): PropertyDelegateProvider<BaseState, StoredProperty<T>> =
    PropertyDelegateProvider { _, property ->
      StoredProperty(defaultValue).also {
        it.name = property.name
        @Suppress("UNCHECKED_CAST")
        properties += it as StoredProperty<Any>
      }
    }

  @Suppress("FunctionName")
  fun __getProperties(): List<StoredProperty<Any>> = properties
}
