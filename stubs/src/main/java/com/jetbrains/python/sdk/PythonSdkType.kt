// Stand-in for the host platform: the Python SDK type; sudo-via-root comes from the SDK's data.
package com.jetbrains.python.sdk

import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.projectRoots.SdkAdditionalData
import com.intellij.openapi.projectRoots.SdkTypeId

object PythonSdkType : SdkTypeId {
  override val name: String = "Python SDK"

  @JvmStatic
  fun isRunAsRootViaSudo(sdk: Sdk): Boolean = (sdk.sdkAdditionalData as? PythonSdkAdditionalData)?.isRunAsRootViaSudo == true
}

/** Where a Python SDK lives: a target type, or remote credentials, and whether it runs via sudo. */
class PythonSdkAdditionalData(
  val targetTypeId: String? = null,
  val credentialsType: Any? = null,
  val isRunAsRootViaSudo: Boolean = false,
) : SdkAdditionalData
