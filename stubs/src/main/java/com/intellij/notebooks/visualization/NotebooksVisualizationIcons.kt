// Stand-in for the host platform: notebook icons (empty).
package com.intellij.notebooks.visualization

import com.intellij.icons.AllIcons
import javax.swing.Icon

object NotebooksVisualizationIcons {
  object Actions {
    @JvmField
    val RunAndSelect: Icon = AllIcons.General.Add
  }
}
