// Stand-in for the host platform: the package manager of one SDK; it records what it installs, in order.
package com.jetbrains.python.packaging.management

import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk

class PythonPackageManager private constructor(val sdk: Sdk) {
  val installedPackages: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

  fun installPackage(name: String) {
    installedPackages += name
  }

  companion object {
    private val managers = java.util.concurrent.ConcurrentHashMap<Sdk, PythonPackageManager>()

    @JvmStatic
    fun forSdk(project: Project, sdk: Sdk): PythonPackageManager = forSdk(sdk)

    @JvmStatic
    fun forSdk(sdk: Sdk): PythonPackageManager = managers.getOrPut(sdk) { PythonPackageManager(sdk) }
  }
}

fun PythonPackageManager.isInstalled(name: String): Boolean = installedPackages.any { it.equals(name, ignoreCase = true) }
