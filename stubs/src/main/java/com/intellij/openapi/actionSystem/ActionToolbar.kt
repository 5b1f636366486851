// Stand-in for the host platform: a toolbar of an action group.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.actionSystem.toolbarLayout.ToolbarLayoutStrategy
import javax.swing.JComponent

interface ActionToolbar {
  val component: JComponent
  fun setTargetComponent(component: JComponent?)
  fun setLayoutStrategy(strategy: ToolbarLayoutStrategy)
}
