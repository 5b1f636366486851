// Stand-in for the host platform: the data viewer's settings (auto-resize, colouring), kept application-wide.
package com.jetbrains.python.debugger.containerview

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.project.Project

object PyDataView {
  private const val AUTO_RESIZE = "python.debugger.dataview.autoresize"
  private const val COLORING = "python.debugger.dataview.coloring"

  @JvmStatic
  fun isAutoResizeEnabled(project: Project): Boolean = PropertiesComponent.getInstance().getBoolean(AUTO_RESIZE, true)

  @JvmStatic
  fun isColoringEnabled(project: Project): Boolean = PropertiesComponent.getInstance().getBoolean(COLORING, true)

  @JvmStatic
  fun setColoringEnabled(project: Project, enabled: Boolean) {
    PropertiesComponent.getInstance().setValue(COLORING, enabled, true)
  }
}
