// Stand-in for the host platform: component managers holding services created on first request.
package com.intellij.openapi.components

import com.intellij.openapi.util.UserDataHolderBase
import java.util.concurrent.ConcurrentHashMap

interface ComponentManager {
  fun <T : Any> getService(serviceClass: Class<T>): T
  fun <T : Any> getServiceIfCreated(serviceClass: Class<T>): T?
  val isDisposed: Boolean
}

interface ComponentManagerEx : ComponentManager {
  suspend fun <T : Any> getServiceAsync(serviceClass: Class<T>): T = getService(serviceClass)
}

/** Creates a service from its no-argument constructor or a constructor taking this manager. */
open class ServiceContainer : UserDataHolderBase(), ComponentManagerEx {
  private val services = ConcurrentHashMap<Class<*>, Any>()
  private val implementations = ConcurrentHashMap<Class<*>, Class<*>>()
  @Volatile private var disposed = false
  override val isDisposed: Boolean get() = disposed

  fun registerServiceImplementation(serviceInterface: Class<*>, implementation: Class<*>) {
    implementations[serviceInterface] = implementation
  }

  fun <T : Any> registerServiceInstance(serviceClass: Class<T>, instance: T) { services[serviceClass] = instance }

  override fun <T : Any> getServiceIfCreated(serviceClass: Class<T>): T? = serviceClass.cast(services[serviceClass])

  @Synchronized
  override fun <T : Any> getService(serviceClass: Class<T>): T {
    services[serviceClass]?.let { return serviceClass.cast(it) }
    val impl = implementations[serviceClass] ?: serviceClass
    val ctor = impl.declaredConstructors.firstOrNull { c ->
      c.parameterCount == 0 || (c.parameterCount == 1 && c.parameterTypes[0].isInstance(this))
    } ?: error("No constructor to create service $impl")
    ctor.isAccessible = true
    val instance = if (ctor.parameterCount == 0) ctor.newInstance() else ctor.newInstance(this)
    services[serviceClass] = instance
    return serviceClass.cast(instance)
  }

  fun disposeContainer() { disposed = true }
}

inline fun <reified T : Any> ComponentManager.service(): T = getService(T::class.java)
inline fun <reified T : Any> ComponentManager.serviceOrNull(): T? = runCatching { getService(T::class.java) }.getOrNull()
inline fun <reified T : Any> service(): T = com.intellij.openapi.application.ApplicationManager.getApplication().getService(T::class.java)
