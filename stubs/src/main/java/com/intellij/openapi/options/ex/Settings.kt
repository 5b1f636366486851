// Stand-in for the host platform: the settings dialog seen from a page; its panels.
package com.intellij.openapi.options.ex

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.options.Configurable
import javax.swing.JComponent

interface Settings {
  fun <T : Configurable> find(type: Class<T>): T?
  fun find(id: String): Configurable?

  companion object {
    @JvmField val KEY: DataKey<Settings> = DataKey.create("settings.editor")
  }
}

object ConfigurableCardPanel {
  @JvmStatic fun createConfigurableComponent(configurable: Configurable): JComponent? = configurable.createComponent()
}
