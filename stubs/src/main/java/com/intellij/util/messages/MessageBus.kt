// Stand-in for the host platform: topics and a message bus delivering to subscribed handlers.
package com.intellij.util.messages

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class Topic<L : Any>(val displayName: String, val listenerClass: Class<L>) {
  constructor(listenerClass: Class<L>) : this(listenerClass.name, listenerClass)
}

class MessageBus {
  private val handlers = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()

  fun connect(): MessageBusConnection = MessageBusConnection(this)
  fun connect(parent: Disposable): MessageBusConnection = MessageBusConnection(this).also { Disposer.register(parent, it) }

  internal fun add(entry: Pair<Topic<*>, Any>) { handlers.add(entry) }
  internal fun remove(entry: Pair<Topic<*>, Any>) { handlers.remove(entry) }

  fun <L : Any> syncPublisher(topic: Topic<L>): L = topic.listenerClass.cast(
    Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { _, method, args ->
      if (method.declaringClass == Any::class.java) return@newProxyInstance null
      for ((t, h) in handlers) if (t === topic) method.invoke(h, *(args ?: emptyArray()))
      null
    })
}

class MessageBusConnection internal constructor(private val bus: MessageBus) : Disposable {
  private val mine = ArrayList<Pair<Topic<*>, Any>>()
  fun <L : Any> subscribe(topic: Topic<L>, handler: L) { val e = topic to (handler as Any); mine.add(e); bus.add(e) }
  fun disconnect() = dispose()
  override fun dispose() { mine.forEach(bus::remove); mine.clear() }
}
