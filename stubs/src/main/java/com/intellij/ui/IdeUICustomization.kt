// Stand-in for the host platform: product-specific UI names.
package com.intellij.ui

import com.intellij.openapi.project.Project

open class IdeUICustomization {
  open fun getProjectViewTitle(project: Project): String = "Project"

  companion object {
    private val instance = IdeUICustomization()
    @JvmStatic
    fun getInstance(): IdeUICustomization = instance
  }
}
