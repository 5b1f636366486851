// Stand-in for the host platform: a container of services and a message bus (the application or a project).
package com.intellij.openapi.components

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.UserDataHolder
import com.intellij.util.messages.MessageBus

// interface ComponentManager: in ComponentManager.java (a Java interface, so that Kotlin callers may also
// read its getters as properties, as with the host's).

/** Marks a light service: a class that is its own service without a descriptor entry. */
@Target(AnnotationTarget.CLASS)
annotation class Service(vararg val value: Level = []) {
  enum class Level { APP, PROJECT }
}
