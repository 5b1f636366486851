// Stand-in for the host platform: rd user-data delegate and the project's lifetime.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private val userDataValues = java.util.WeakHashMap<Any, MutableMap<String, Any?>>()

fun <R : Any, T> userData(): ReadWriteProperty<R, T?> = object : ReadWriteProperty<R, T?> {
  @Suppress("UNCHECKED_CAST")
  override fun getValue(thisRef: R, property: KProperty<*>): T? =
    synchronized(userDataValues) { userDataValues[thisRef]?.get(property.name) as T? }

  override fun setValue(thisRef: R, property: KProperty<*>, value: T?) {
    synchronized(userDataValues) { userDataValues.getOrPut(thisRef) { HashMap() }[property.name] = value }
  }
}

private val projectLifetimes = java.util.WeakHashMap<Project, LifetimeDefinition>()

fun Project.getLifetime(): Lifetime = synchronized(projectLifetimes) { projectLifetimes.getOrPut(this) { LifetimeDefinition() } }
