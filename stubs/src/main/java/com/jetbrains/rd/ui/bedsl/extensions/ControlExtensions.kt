// Stand-in for the rd UI DSL: collapsible panels and visibility.
@file:JvmName("ControlExtensionsKt")
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeControl

fun BeControl.inCollapsiblePanel(title: String, isExpanded: Boolean): BeCollapsiblePanel = BeCollapsiblePanel(title, isExpanded, this)

fun BeControl.setVisibility(visible: Boolean) {
  this.visible.set(visible)
}
