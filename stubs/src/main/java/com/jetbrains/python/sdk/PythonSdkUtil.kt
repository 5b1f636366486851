// Stand-in for the host platform: Python SDK checks.
package com.jetbrains.python.sdk

import com.intellij.openapi.projectRoots.Sdk

object PythonSdkUtil {
  @JvmStatic
  fun isPythonSdk(sdk: Sdk): Boolean = sdk.sdkType == PythonSdkType
}
