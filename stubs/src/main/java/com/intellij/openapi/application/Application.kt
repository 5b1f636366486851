// Stand-in for the host platform: the application, running invokeLater on one UI thread.
package com.intellij.openapi.application

import com.intellij.openapi.components.ServiceContainer
import java.util.concurrent.Executors

open class Application : ServiceContainer() {
  private val edt = Executors.newSingleThreadExecutor { r -> Thread(r, "stand-in EDT").apply { isDaemon = true; edtThread = this } }
  @Volatile private var edtThread: Thread? = null

  fun invokeLater(runnable: Runnable) { edt.execute(runnable) }
  fun invokeLater(runnable: Runnable, state: ModalityState) { edt.execute(runnable) }
  fun invokeAndWait(runnable: Runnable) { if (isDispatchThread) runnable.run() else edt.submit(runnable).get() }
  val messageBus: com.intellij.util.messages.MessageBus = com.intellij.util.messages.MessageBus()
  val isDispatchThread: Boolean get() = Thread.currentThread() === edtThread
}

object ApplicationManager {
  @Volatile private var application: Application? = null
  @JvmStatic fun getApplication(): Application = application ?: synchronized(this) { application ?: Application().also { application = it } }
  @JvmStatic fun setApplication(app: Application) { application = app }
}

class ModalityState private constructor() {
  companion object {
    @JvmStatic fun any(): ModalityState = ANY
    @JvmStatic fun defaultModalityState(): ModalityState = ANY
    @JvmStatic fun nonModal(): ModalityState = ANY
    private val ANY = ModalityState()
  }
}
