// Stand-in for the host platform: shortcuts and double clicks of client-side controls.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

object BeBehaviors {
  val shortcuts = ConcurrentHashMap<BeControl, MutableList<Pair<ShortcutSet, () -> Unit>>>()
  val doubleClicks = ConcurrentHashMap<BeControl, () -> Unit>()
}

fun BeControl.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): BeControl {
  val entry = shortcut to action
  BeBehaviors.shortcuts.getOrPut(this) { java.util.concurrent.CopyOnWriteArrayList() }.add(entry)
  lifetime.onTermination { BeBehaviors.shortcuts[this]?.remove(entry) }
  return this
}

fun BeControl.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeControl {
  BeBehaviors.doubleClicks[this] = action
  lifetime.onTermination { BeBehaviors.doubleClicks.remove(this) }
  return this
}
