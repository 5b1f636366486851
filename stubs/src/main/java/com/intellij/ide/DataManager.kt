// Stand-in for the host platform: the data context of a component (its client property "DataContext", else empty).
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import javax.swing.JComponent

class DataManager {
  fun getDataContext(component: java.awt.Component?): DataContext =
    ((component as? JComponent)?.getClientProperty(DataContext::class.java) as? DataContext) ?: DataContext { null }

  companion object {
    private val instance = DataManager()

    @JvmStatic
    fun getInstance(): DataManager = instance
  }
}
