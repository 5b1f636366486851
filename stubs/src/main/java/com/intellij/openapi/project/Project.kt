// Stand-in for the host platform: an open project (name, base directory, user data).
package com.intellij.openapi.project

import com.intellij.openapi.util.Key

interface Project {
  val name: String get() = "project"
  val basePath: String? get() = null
  val isDisposed: Boolean get() = false

  fun <T> getUserData(key: Key<T>): T? = ProjectUserData.of(this)[key] as T?

  fun <T> putUserData(key: Key<T>, value: T?) {
    val data = ProjectUserData.of(this)
    if (value == null) data.remove(key) else data[key] = value
  }
}

private object ProjectUserData {
  private val data = java.util.WeakHashMap<Project, MutableMap<Key<*>, Any>>()
  fun of(project: Project): MutableMap<Key<*>, Any> = synchronized(data) { data.getOrPut(project) { java.util.concurrent.ConcurrentHashMap() } }
}
