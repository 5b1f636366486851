// Stand-in for the host platform: a unit of work for a merging queue (equal identities merge) and the queue.
package com.intellij.util.ui.update

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import javax.swing.JComponent

abstract class Update(val identity: Any) : Runnable {
  companion object {
    @JvmStatic
    fun create(identity: Any, runnable: Runnable): Update = object : Update(identity) {
      override fun run() = runnable.run()
    }
  }
}

/** Collects updates for [mergingTimeSpan] ms, keeping the last of each identity, then runs them on the event thread. */
class MergingUpdateQueue(val name: String, private val mergingTimeSpan: Int, isActive: Boolean, modalityStateComponent: JComponent?, parent: Disposable?) {
  private val pending = LinkedHashMap<Any, Update>()
  private val timer = javax.swing.Timer(mergingTimeSpan) { flush() }.apply { isRepeats = false }

  init {
    parent?.let { Disposer.register(it, Disposable { timer.stop(); synchronized(pending) { pending.clear() } }) }
  }

  fun queue(update: Update) {
    synchronized(pending) { pending[update.identity] = update }
    timer.restart()
  }

  fun flush() {
    val updates = synchronized(pending) { pending.values.toList().also { pending.clear() } }
    updates.forEach { it.run() }
  }
}
