// Stand-in for the host platform: how a toolbar lays out its buttons.
package com.intellij.openapi.actionSystem.toolbarLayout

interface ToolbarLayoutStrategy {
  companion object {
    @JvmField
    val NOWRAP_STRATEGY: ToolbarLayoutStrategy = object : ToolbarLayoutStrategy {}
  }
}
