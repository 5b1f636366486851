// Stand-in for the host platform: data providers of components; a component's context asks it and its parents.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataProvider
import java.awt.Component
import javax.swing.JComponent

object DataManager {
  private const val KEY = "host.dataProvider"

  @JvmStatic
  fun getDataProvider(component: JComponent): DataProvider? = component.getClientProperty(KEY) as DataProvider?

  @JvmStatic
  fun removeDataProvider(component: JComponent) {
    component.putClientProperty(KEY, null)
  }

  @JvmStatic
  fun registerDataProvider(component: JComponent, provider: DataProvider) {
    component.putClientProperty(KEY, provider)
  }

  @JvmStatic
  fun getInstance(): DataManager = this

  @JvmStatic
  fun getDataContext(component: Component?): DataContext = DataContext { id ->
    generateSequence(component) { it.parent }.firstNotNullOfOrNull { (it as? JComponent)?.let(::getDataProvider)?.getData(id) }
  }
}
