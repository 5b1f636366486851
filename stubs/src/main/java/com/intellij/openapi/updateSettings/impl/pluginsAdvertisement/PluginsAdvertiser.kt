// Stand-in for the host platform: installs plug-ins; nothing can be downloaded here, so the task installs nothing.
package com.intellij.openapi.updateSettings.impl.pluginsAdvertisement

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.Task
import com.intellij.openapi.project.Project

object PluginsAdvertiser {
  @JvmStatic
  fun getInstallAndEnableTask(project: Project?, pluginIds: Set<PluginId>, showDialog: Boolean, selectAllInDialog: Boolean,
                              modalityState: ModalityState?, onSuccess: Runnable): Any =
    object : Task(project, "Installing plug-ins") {
      override fun run() {}
    }
}
