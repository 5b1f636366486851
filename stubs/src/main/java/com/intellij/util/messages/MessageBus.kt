// Stand-in for the host platform: topics, a message bus and its connections; a publisher calls every
// subscriber and every listener that the descriptor registers for the topic's listener class.
package com.intellij.util.messages

import com.intellij.ide.plugins.ListenerSpec
import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

open class Topic<L : Any>(private val displayName: String, val listenerClass: Class<L>) {
  constructor(listenerClass: Class<L>) : this(listenerClass.simpleName, listenerClass)

  override fun toString() = displayName

  enum class BroadcastDirection { TO_CHILDREN, NONE, TO_PARENT }

  companion object {
    @JvmStatic
    fun <L : Any> create(displayName: String, listenerClass: Class<L>): Topic<L> = Topic(displayName, listenerClass)
  }
}

interface MessageBus {
  fun connect(): MessageBusConnection
  fun connect(parentDisposable: Disposable): MessageBusConnection
  fun connect(coroutineScope: CoroutineScope): MessageBusConnection
  fun <L : Any> syncPublisher(topic: Topic<L>): L

  fun simpleConnect(): SimpleMessageBusConnection = connect()
}

interface SimpleMessageBusConnection {
  fun <L : Any> subscribe(topic: Topic<L>, handler: L)
  fun disconnect()
}

interface MessageBusConnection : SimpleMessageBusConnection, Disposable

class MessageBusImpl(private val listenerSpecs: List<ListenerSpec>, private val create: (Class<*>) -> Any) : MessageBus {
  private val connections = CopyOnWriteArrayList<Connection>()
  private val declared = HashMap<String, List<Any>>()

  private inner class Connection : MessageBusConnection {
    val handlers = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()
    override fun <L : Any> subscribe(topic: Topic<L>, handler: L) { handlers += topic to handler }
    override fun disconnect() { connections.remove(this) }
    override fun dispose() = disconnect()
  }

  override fun connect(): MessageBusConnection = Connection().also { connections += it }

  override fun connect(parentDisposable: Disposable): MessageBusConnection =
    connect().also { Disposer.register(parentDisposable, it) }

  override fun connect(coroutineScope: CoroutineScope): MessageBusConnection {
    val connection = connect()
    coroutineScope.coroutineContext[Job]?.invokeOnCompletion { connection.disconnect() }
    return connection
  }

  private fun declaredListeners(topic: Topic<*>): List<Any> = synchronized(declared) {
    declared.getOrPut(topic.listenerClass.name) {
      listenerSpecs.filter { it.topic == topic.listenerClass.name }
        .map { create(Class.forName(it.className, true, topic.listenerClass.classLoader)) }
    }
  }

  fun <L : Any> subscribers(topic: Topic<L>): List<L> {
    val own = connections.flatMap { c -> c.handlers.filter { it.first == topic }.map { it.second } }
    @Suppress("UNCHECKED_CAST")
    return (declaredListeners(topic) + own) as List<L>
  }

  override fun <L : Any> syncPublisher(topic: Topic<L>): L {
    val proxy = Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { self, method, args ->
      if (method.declaringClass == Any::class.java) {
        return@newProxyInstance when (method.name) {
          "equals" -> self === args?.get(0)
          "hashCode" -> System.identityHashCode(self)
          else -> "publisher of $topic"
        }
      }
      for (subscriber in subscribers(topic)) {
        try {
          method.invoke(subscriber, *(args ?: emptyArray()))
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }
      }
      null
    }
    return topic.listenerClass.cast(proxy)
  }
}
