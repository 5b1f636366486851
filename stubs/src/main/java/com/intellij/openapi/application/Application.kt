// Stand-in for the host platform: the application (services by class, user data, invokeLater on a queue run by the caller or the EDT).
package com.intellij.openapi.application

import com.intellij.openapi.util.Key

open class Application {
  val services: MutableMap<Class<*>, Any> = java.util.concurrent.ConcurrentHashMap()
  private val userData = java.util.concurrent.ConcurrentHashMap<Key<*>, Any>()
  open val isHeadlessEnvironment: Boolean get() = true

  @Suppress("UNCHECKED_CAST")
  fun <T> getService(serviceClass: Class<T>): T? = services[serviceClass] as T?

  fun invokeLater(runnable: Runnable) {
    javax.swing.SwingUtilities.invokeLater(runnable)
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> getUserData(key: Key<T>): T? = userData[key] as T?

  fun <T> putUserData(key: Key<T>, value: T?) {
    if (value == null) userData.remove(key) else userData[key] = value
  }
}

object ApplicationManager {
  @Volatile
  private var application: Application = Application()

  @JvmStatic
  fun getApplication(): Application = application

  @JvmStatic
  fun setApplication(application: Application) {
    this.application = application
  }
}

fun invokeLater(runnable: () -> Unit) {
  ApplicationManager.getApplication().invokeLater(Runnable(runnable))
}
