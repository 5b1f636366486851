// Stand-in for the host platform: told when a model appears in a client session's protocol (extension `clientModelListener`).
package com.intellij.openapi.client

import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.ExtensionPointName

interface ClientModelListener<T : Any> {
  /** The class of the models this listener is told about. */
  val modelClass: Class<T>

  /** [model] has just appeared in [session]'s protocol. */
  fun modelCreated(session: ClientAppSession, model: T)

  companion object {
    @JvmField val EP_NAME: ExtensionPointName<ClientModelListener<*>> = ExtensionPointName("com.intellij.clientModelListener")

    /** Tells the registered listeners of [model]'s class (none without an application). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun tellListeners(session: ClientAppSession, model: Any) {
      if (runCatching { ApplicationManager.getApplication() }.getOrNull() !is ApplicationImpl) return
      for (listener in EP_NAME.extensionList) {
        if (listener.modelClass.isInstance(model)) (listener as ClientModelListener<Any>).modelCreated(session, model)
      }
    }
  }
}
