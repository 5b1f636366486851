// Stand-in for the host platform: an rd protocol holding its extension models.
package com.jetbrains.rd.framework

import java.util.concurrent.ConcurrentHashMap

open class IProtocol(val name: String = "protocol") {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> getOrCreateExtension(clazz: Class<T>, create: () -> T): T =
    clazz.cast(extensions.computeIfAbsent(clazz) { create() })
}
