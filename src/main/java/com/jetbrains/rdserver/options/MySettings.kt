package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.Settings
import com.jetbrains.codeWithMe.model.RemoteSettingsSession

// The settings dialog as a page sees it: finds other pages of the session; pages it hands out count as changed.
internal class MySettings(
  val session: RemoteSettingsSession,
  val host: BackendRemoteSettingsHost,
  private val probablyChanged: MutableSet<UnnamedConfigurable>,
  private val groups: List<BackendConfigurableGroup>,
) : Settings {
  override fun <T : Configurable> find(type: Class<T>): T? =
    groups.flatMap { it.configurables }.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }?.also { probablyChanged.add(it) }

  override fun find(id: String): Configurable? =
    groups.firstNotNullOfOrNull { it.storage.getConfigurable(id) }?.also { probablyChanged.add(it) }
}
