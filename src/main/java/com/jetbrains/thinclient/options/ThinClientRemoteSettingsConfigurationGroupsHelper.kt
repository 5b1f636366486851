package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project

/** Finds the remote settings page of an id, per project (null: application pages). */
class ThinClientRemoteSettingsConfigurationGroupsHelper private constructor() {
  private val pages = java.util.concurrent.ConcurrentHashMap<String, MutableList<SearchableConfigurable>>()

  fun register(project: Project?, configurable: SearchableConfigurable) {
    pages.getOrPut(project?.getLocationHash() ?: "") { java.util.concurrent.CopyOnWriteArrayList() } += configurable
  }

  fun getConfigurableFromId(project: Project?, id: String): Configurable? =
    pages[project?.getLocationHash() ?: ""]?.firstOrNull { it.getId() == id }

  companion object {
    private val helpers = java.util.WeakHashMap<ClientAppSession, ThinClientRemoteSettingsConfigurationGroupsHelper>()

    @JvmStatic
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      synchronized(helpers) { helpers.getOrPut(session) { ThinClientRemoteSettingsConfigurationGroupsHelper() } }
  }
}
