// Stand-in for the host platform: data providers registered on components.
package com.intellij.ide

import java.util.WeakHashMap
import javax.swing.JComponent

fun interface DataProvider {
  fun getData(dataId: String): Any?
}

object DataManager {
  private val providers = WeakHashMap<JComponent, DataProvider>()
  @JvmStatic @Synchronized fun registerDataProvider(component: JComponent, provider: DataProvider) { providers[component] = provider }
  @JvmStatic @Synchronized fun removeDataProvider(component: JComponent) { providers.remove(component) }
  @JvmStatic @Synchronized fun getDataProvider(component: JComponent): DataProvider? = providers[component]
}
