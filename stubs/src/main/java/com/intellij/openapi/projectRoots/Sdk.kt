// Stand-in for the host platform: an SDK (name, type, home, extra data).
package com.intellij.openapi.projectRoots

interface SdkTypeId {
  val name: String
}

interface SdkAdditionalData

interface Sdk {
  val name: String
  val sdkType: SdkTypeId
  val homePath: String? get() = null
  val versionString: String? get() = null
  val sdkAdditionalData: SdkAdditionalData? get() = null
}
