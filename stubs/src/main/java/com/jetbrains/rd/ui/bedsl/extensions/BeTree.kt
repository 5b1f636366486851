// Stand-in for the host platform: walking client-side control trees.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid

fun BeControl.descendants(): Sequence<BeControl> = sequence {
  yield(this@descendants)
  val kids = when (val control = this@descendants) {
    is BeTreeGrid -> control.fakeRoot.children
    is BeComboBox -> control.children + control.values
    is BeEditorComboBox -> control.children + control.values
    else -> control.children
  }
  for (child in kids) yieldAll(child.descendants())
}

fun <T : BeControl> BeControl.descendantsOfType(type: Class<T>): Sequence<T> = descendants().filterIsInstance(type)
