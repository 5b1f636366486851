// Stand-in for the host platform: creates the services that the descriptor registers (and light services)
// on first request, keeps them, and disposes them with their container.
package com.intellij.openapi.components

import com.intellij.ide.plugins.ListenerSpec
import com.intellij.ide.plugins.ServiceSpec
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.MessageBusImpl
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

abstract class ComponentManagerImpl(
  private val serviceSpecs: List<ServiceSpec>,
  listenerSpecs: List<ListenerSpec>,
) : UserDataHolderBase(), ComponentManager {
  private val services = ConcurrentHashMap<Class<*>, Any>()
  private val messageBus = MessageBusImpl(listenerSpecs) { instantiate(it) }
  @Volatile private var disposed = false
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  override fun <T : Any> getService(serviceClass: Class<T>): T =
    getServiceIfCreated(serviceClass) ?: synchronized(services) {
      @Suppress("UNCHECKED_CAST")
      services.getOrPut(serviceClass) { createService(serviceClass) } as T
    }

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getServiceIfCreated(serviceClass: Class<T>): T? = services[serviceClass] as T?

  private fun createService(serviceClass: Class<*>): Any {
    check(!disposed) { "already disposed: $this" }
    val spec = serviceSpecs.firstOrNull { it.serviceInterface == serviceClass.name }
    val implementation = when {
      spec != null -> Class.forName(spec.serviceImplementation, true, serviceClass.classLoader)
      serviceClass.isAnnotationPresent(Service::class.java) -> serviceClass
      else -> error("service not registered: ${serviceClass.name}")
    }
    return instantiate(implementation).also { if (it is Disposable) Disposer.register(this, it) }
  }

  /** Creates [cl] with the constructor that the host would call: (project/app, scope), (project), (scope) or (). */
  fun instantiate(cl: Class<*>): Any {
    cl.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type == cl }?.let { return it.get(null) }
    val candidates = cl.declaredConstructors.sortedByDescending { it.parameterCount }
    for (constructor in candidates) {
      val args = constructor.parameterTypes.map { type ->
        when {
          type.isInstance(this) -> this
          type == CoroutineScope::class.java -> coroutineScope
          type == Project::class.java && this is Project -> this
          else -> null
        }
      }
      if (args.any { it == null }) continue
      constructor.isAccessible = true
      return constructor.newInstance(*args.toTypedArray())
    }
    error("no constructor to call in ${cl.name}")
  }

  override fun getMessageBus(): MessageBus = messageBus

  override fun isDisposed(): Boolean = disposed

  override fun dispose() {
    disposed = true
    coroutineScope.cancel()
    services.clear()
  }
}
