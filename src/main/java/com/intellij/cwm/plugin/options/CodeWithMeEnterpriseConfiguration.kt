package com.intellij.cwm.plugin.options

import com.intellij.openapi.components.Service

/** The company's own set-up of the pairing plug-in (its name, empty when there is none). */
@Service
class CodeWithMeEnterpriseConfiguration {
  @Volatile var companyName: String = ""
}
