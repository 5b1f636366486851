// Stand-in for the host platform: which target type an SDK is based on.
package com.intellij.execution.target

import com.intellij.openapi.projectRoots.Sdk
import com.jetbrains.python.sdk.PythonSdkAdditionalData

object TargetBasedSdks {
  @JvmStatic
  fun isBasedOnTargetType(sdk: Sdk, typeId: String): Boolean = (sdk.sdkAdditionalData as? PythonSdkAdditionalData)?.targetTypeId == typeId
}
