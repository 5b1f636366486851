/*
 * Installs into a Python SDK the packages that a template language needs. The package list is
 * computed on Dispatchers.Default, and each package is then installed in turn through the
 * project's installPackages extension.
 */
package com.intellij.python.templateLanguages.newProjectWizard

import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.python.templateLanguages.PyTemplatesUtil
import com.intellij.template.lang.core.templateLanguages.PythonTemplateLanguage
import com.jetbrains.python.newProjectWizard.installPackages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
suspend fun installTemplateLanguage(project: Project, sdk: Sdk, prefix: String, templateLanguage: PythonTemplateLanguage) {
  val packagesToInstall = withContext(Dispatchers.Default) {
    PyTemplatesUtil.getPackagesToInstall(templateLanguage, sdk, prefix)
  }
  // Packages are installed one after another in list order, and an empty list installs nothing.
  for (pkg in packagesToInstall) {
    project.installPackages(sdk, pkg)
  }
}
