// Stand-in for the host platform: drag and drop between components.
package com.intellij.ide.dnd

import java.awt.datatransfer.Transferable
import javax.swing.JComponent

interface DnDSource {
  fun canStartDragging(action: Int, dragOrigin: java.awt.Point): Boolean
  fun startDragging(action: Int, dragOrigin: java.awt.Point): Any?
}

interface DnDTarget {
  fun update(event: Any): Boolean
  fun drop(event: Any)
}

interface DnDNativeTarget : DnDTarget {
  class EventInfo(val transferable: Transferable)
}

class DnDManager {
  val sources: MutableMap<JComponent, DnDSource> = java.util.WeakHashMap()
  val targets: MutableMap<JComponent, DnDTarget> = java.util.WeakHashMap()

  fun registerSource(source: DnDSource, component: JComponent) {
    sources[component] = source
  }

  fun registerTarget(target: DnDTarget, component: JComponent) {
    targets[component] = target
  }

  companion object {
    private val instance = DnDManager()

    @JvmStatic fun getInstance(): DnDManager = instance
  }
}
