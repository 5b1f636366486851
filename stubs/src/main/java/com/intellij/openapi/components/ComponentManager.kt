// Stand-in for the host platform: a container of services and a message bus (the application or a project).
package com.intellij.openapi.components

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.UserDataHolder
import com.intellij.util.messages.MessageBus

interface ComponentManager : UserDataHolder, Disposable {
  fun <T : Any> getService(serviceClass: Class<T>): T
  fun <T : Any> getServiceIfCreated(serviceClass: Class<T>): T?
  fun getMessageBus(): MessageBus
  fun isDisposed(): Boolean
  fun getDisposed(): Boolean = isDisposed()
}

/** Marks a light service: a class that is its own service without a descriptor entry. */
@Target(AnnotationTarget.CLASS)
annotation class Service(vararg val value: Level = []) {
  enum class Level { APP, PROJECT }
}
