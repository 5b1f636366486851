// Stand-in for the host platform: adjusts a run configuration's target request for an SDK.
package com.intellij.execution.target

import com.intellij.execution.configuration.AbstractRunConfiguration
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.projectRoots.Sdk

interface RunConfigurationTargetEnvironmentAdjuster {
  fun adjust(targetEnvironmentRequest: TargetEnvironmentRequest, runConfiguration: RunConfigurationBase<*>)
  fun providesAdditionalRunConfigurationUI(): Boolean
  fun createAdditionalRunConfigurationUI(runConfiguration: AbstractRunConfiguration, sdkGetter: () -> Sdk): SettingsEditor<AbstractRunConfiguration>?

  interface Factory {
    fun isEnabledFor(sdk: Sdk): Boolean
    fun createAdjuster(sdk: Sdk): RunConfigurationTargetEnvironmentAdjuster
  }
}
