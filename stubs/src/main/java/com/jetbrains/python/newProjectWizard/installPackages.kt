// Stand-in for the host platform: installs packages into an SDK through its package manager.
package com.jetbrains.python.newProjectWizard

import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.jetbrains.python.packaging.management.PythonPackageManager

suspend fun Project.installPackages(sdk: Sdk, vararg packages: String) {
  val manager = PythonPackageManager.forSdk(this, sdk)
  for (name in packages) manager.installPackage(name)
}
