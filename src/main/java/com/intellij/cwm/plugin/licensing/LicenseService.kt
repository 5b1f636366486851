package com.intellij.cwm.plugin.licensing

import com.intellij.openapi.components.Service

/** The products whose licences the pairing plug-in accepts; none is registered in this build. */
@Service(Service.Level.PROJECT)
class LicenseService {
  companion object {
    @JvmStatic
    fun getLicenseIds(): List<String> = emptyList()
  }
}
