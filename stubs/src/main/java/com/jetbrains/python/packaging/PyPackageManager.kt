// Stand-in for the host platform: the older package-manager view of an SDK (same records as PythonPackageManager).
package com.jetbrains.python.packaging

import com.intellij.openapi.projectRoots.Sdk
import com.jetbrains.python.packaging.management.PythonPackageManager

class PyPackageManager private constructor(private val sdk: Sdk) {
  fun noPackage(name: String): Boolean = PythonPackageManager.forSdk(sdk).installedPackages.none { it.equals(name, ignoreCase = true) }

  fun refreshAndGetPackages(alwaysRefresh: Boolean): List<String> = PythonPackageManager.forSdk(sdk).installedPackages.toList()

  companion object {
    @JvmStatic
    fun getInstance(sdk: Sdk): PyPackageManager = PyPackageManager(sdk)
  }
}
