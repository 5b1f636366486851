// Stand-in for the host platform: the application, its manager and its thread rules. "EDT" is the AWT
// event thread; pooled work runs on a cached thread pool.
package com.intellij.openapi.application

import com.intellij.ide.plugins.ExtensionSpec
import com.intellij.ide.plugins.PluginXml
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.ComponentManagerImpl
import com.intellij.openapi.util.Computable
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import javax.swing.SwingUtilities

// interface Application: in Application.java (Java, so that its getters read as properties too).

class ApplicationImpl(val descriptor: PluginXml) :
  ComponentManagerImpl(descriptor.applicationServices, descriptor.applicationListeners), Application {
  private val pool = Executors.newCachedThreadPool { r -> Thread(r, "pooled").apply { isDaemon = true } }
  private val extensionInstances = ConcurrentHashMap<String, List<Any>>()
  @Volatile var exitCalled: Boolean = false
    private set

  /**
   * The instances of the extensions registered for [pointName], created once: of their implementation class, or made
   * by [bean] from their attributes.
   */
  fun extensions(pointName: String, bean: ((ExtensionSpec) -> Any)? = null): List<Any> = extensionInstances.getOrPut(pointName) {
    descriptor.extensions(pointName).mapNotNull { spec -> bean?.invoke(spec) ?: spec.implementation?.let { instantiate(Class.forName(it)) } }
  }

  fun extensionSpecs(pointName: String): List<ExtensionSpec> = descriptor.extensions(pointName)

  override fun invokeLater(runnable: Runnable) = SwingUtilities.invokeLater(runnable)
  override fun invokeLater(runnable: Runnable, state: ModalityState) = invokeLater(runnable)
  override fun invokeAndWait(runnable: Runnable) {
    if (isDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }
  override fun invokeAndWait(runnable: Runnable, state: ModalityState) = invokeAndWait(runnable)
  override fun isDispatchThread(): Boolean = SwingUtilities.isEventDispatchThread()
  override fun assertIsDispatchThread() = check(isDispatchThread()) { "not on the event thread" }
  override fun executeOnPooledThread(action: Runnable): Future<*> = pool.submit(action)
  override fun <T> executeOnPooledThread(action: Callable<T>): Future<T> = pool.submit(action)
  override fun runReadAction(action: Runnable) = action.run()
  override fun <T> runReadAction(computation: Computable<T>): T = computation.compute()
  override fun runWriteAction(action: Runnable) = action.run()
  override fun <T> runWriteAction(computation: Computable<T>): T = computation.compute()
  override fun isUnitTestMode(): Boolean = false
  override fun isHeadlessEnvironment(): Boolean = java.awt.GraphicsEnvironment.isHeadless()
  override fun isInternal(): Boolean = false

  override fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) {
    exitCalled = true
    Disposer.dispose(this)
  }

  override fun exit() = exit(false, false, false)

  override fun dispose() {
    super.dispose()
    pool.shutdownNow()
  }
}

object ApplicationManager {
  @Volatile private var application: Application? = null

  @JvmStatic
  fun getApplication(): Application = application ?: error("no application: start it through com.intellij.idea.Main")

  @JvmStatic
  fun setApplication(app: Application?) {
    application = app
  }
}
