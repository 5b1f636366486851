/*
 * Tunes SSH and Vagrant target environment requests for Python run configurations whose SDK is
 * remote. The nested Factory checks an SDK to decide whether an adjuster applies, and creates one
 * bound to that SDK. adjust then sets forced PTY allocation from a registry flag on both request
 * kinds, and on SSH requests also sets the run-as-root-via-sudo option taken from the SDK. This
 * adjuster contributes no extra run configuration settings UI.
 */
package com.intellij.python.remoteInterpreter.target

import com.intellij.execution.configuration.AbstractRunConfiguration
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.execution.target.RunConfigurationTargetEnvironmentAdjuster
import com.intellij.execution.target.TargetBasedSdks
import com.intellij.execution.target.TargetEnvironmentRequest
import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.util.registry.Registry
import com.intellij.remote.RemoteSdks
import com.jetbrains.plugins.remotesdk.SshCredentialsType
import com.jetbrains.plugins.remotesdk.VagrantCredentialsType
import com.jetbrains.plugins.remotesdk.WebDeploymentCredentialsType
import com.jetbrains.plugins.remotesdk.target.ssh.target.SshRemoteEnvironmentRequest
import com.jetbrains.plugins.remotesdk.target.ssh.target.SshTargetType
import com.jetbrains.plugins.remotesdk.target.vagrant.VagrantEnvironmentRequest
import com.jetbrains.plugins.remotesdk.target.webDeployment.WebDeploymentTargetType
import com.jetbrains.python.sdk.PythonSdkType
import com.jetbrains.python.sdk.PythonSdkUtil

class RunConfigurationSshEnvironmentAdjuster(private val sdk: Sdk) : RunConfigurationTargetEnvironmentAdjuster {
  override fun adjust(targetEnvironmentRequest: TargetEnvironmentRequest, runConfiguration: RunConfigurationBase<*>) {
    // The when has no else branch, so any request that is neither of these two types is left
    // unchanged.
    when (targetEnvironmentRequest) {
      is SshRemoteEnvironmentRequest -> {
        // The flag is read from the registry on each call, so a changed value applies to the next
        // adjustment.
        targetEnvironmentRequest.isForcedPtyAllocation = isForcedPtyAllocationEnabledInRegistry
        // Only SSH requests get this option; Vagrant requests are not given it here.
        targetEnvironmentRequest.isRunAsSudoViaRoot = PythonSdkType.isRunAsRootViaSudo(sdk)
      }
      is VagrantEnvironmentRequest -> targetEnvironmentRequest.isForcedPtyAllocation = isForcedPtyAllocationEnabledInRegistry
    }
  }

  /**
   * Returning false goes with createAdditionalRunConfigurationUI returning null, so this adjuster
   * supplies no settings editor.
   */
  override fun providesAdditionalRunConfigurationUI(): Boolean {
    return false
  }

  override fun createAdditionalRunConfigurationUI(runConfiguration: AbstractRunConfiguration,
                                                  sdkGetter: () -> Sdk): SettingsEditor<AbstractRunConfiguration>? {
    return null
  }

  class Factory : RunConfigurationTargetEnvironmentAdjuster.Factory {
    override fun isEnabledFor(sdk: Sdk): Boolean {
      // Accepts a Python SDK that is built on a target type (SSH, web deployment, or the target
      // type with id "vagrant") or on remote credentials of the same three kinds. A non-Python SDK
      // is rejected before any of these checks run.
      return PythonSdkUtil.isPythonSdk(sdk) &&
             (TargetBasedSdks.isBasedOnTargetType(sdk, SshTargetType.TYPE_ID) ||
              TargetBasedSdks.isBasedOnTargetType(sdk, WebDeploymentTargetType.TYPE_ID) ||
              TargetBasedSdks.isBasedOnTargetType(sdk, "vagrant") ||
              RemoteSdks.isBasedOnCredentialsType(sdk, SshCredentialsType.getInstance()) ||
              RemoteSdks.isBasedOnCredentialsType(sdk, WebDeploymentCredentialsType.getInstance()) ||
              RemoteSdks.isBasedOnCredentialsType(sdk, VagrantCredentialsType.getInstance()))
    }

    /**
     * Each new adjuster is bound to the SDK passed in, and adjust later queries that SDK for the
     * sudo option.
     */
    override fun createAdjuster(sdk: Sdk): RunConfigurationTargetEnvironmentAdjuster {
      return RunConfigurationSshEnvironmentAdjuster(sdk)
    }
  }

  /**
   * The flag is a computed property with no backing field, so its value is never cached between
   * adjustments.
   */
  companion object {
    private val isForcedPtyAllocationEnabledInRegistry: Boolean
      private get() = Registry.`is`("python.run.configurations.allocate.pty.for.ssh.processes")
  }
}
