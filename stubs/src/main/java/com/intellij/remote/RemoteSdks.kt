// Stand-in for the host platform: which remote credentials type an SDK is based on.
package com.intellij.remote

import com.intellij.openapi.projectRoots.Sdk
import com.jetbrains.python.sdk.PythonSdkAdditionalData

object RemoteSdks {
  @JvmStatic
  fun isBasedOnCredentialsType(sdk: Sdk, type: Any): Boolean = (sdk.sdkAdditionalData as? PythonSdkAdditionalData)?.credentialsType == type
}
