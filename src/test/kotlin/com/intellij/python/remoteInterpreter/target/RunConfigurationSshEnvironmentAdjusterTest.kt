package com.intellij.python.remoteInterpreter.target

import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.execution.target.RunConfigurationTargetEnvironmentAdjuster
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.util.registry.Registry
import com.intellij.python.Host
import com.jetbrains.plugins.remotesdk.VagrantCredentialsType
import com.jetbrains.plugins.remotesdk.target.ssh.target.SshRemoteEnvironmentRequest
import com.jetbrains.plugins.remotesdk.target.ssh.target.SshTargetType
import com.jetbrains.plugins.remotesdk.target.vagrant.VagrantEnvironmentRequest
import com.jetbrains.python.sdk.PythonSdkAdditionalData
import com.jetbrains.python.sdk.PythonSdkType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class RunConfigurationSshEnvironmentAdjusterTest {
  private fun sdk(data: PythonSdkAdditionalData?) = object : Sdk {
    override val name = "py"
    override val sdkType = PythonSdkType
    override val sdkAdditionalData = data
  }

  @Test
  fun `the registered factory adjusts SSH and vagrant requests and leaves local SDKs alone`() {
    val factory = Host.extension<RunConfigurationTargetEnvironmentAdjuster.Factory>("runConfigurationTargetEnvironmentAdjusterFactory")
    val runConfiguration = object : RunConfigurationBase<Any>("run") {}
    Registry.get("python.run.configurations.allocate.pty.for.ssh.processes").setValue(true)

    val ssh = sdk(PythonSdkAdditionalData(targetTypeId = SshTargetType.TYPE_ID, isRunAsRootViaSudo = true))
    val sshRequest = SshRemoteEnvironmentRequest()
    factory.createAdjuster(ssh).adjust(sshRequest, runConfiguration)
    assertEquals(true to true, sshRequest.isForcedPtyAllocation to sshRequest.isRunAsSudoViaRoot)

    val vagrant = sdk(PythonSdkAdditionalData(credentialsType = VagrantCredentialsType.getInstance()))
    val vagrantRequest = VagrantEnvironmentRequest()
    factory.createAdjuster(vagrant).adjust(vagrantRequest, runConfiguration)
    assertEquals(listOf(true, true), listOf(factory.isEnabledFor(ssh), vagrantRequest.isForcedPtyAllocation))

    Registry.get("python.run.configurations.allocate.pty.for.ssh.processes").setValue(false)
    factory.createAdjuster(ssh).adjust(sshRequest, runConfiguration)
    assertFalse(sshRequest.isForcedPtyAllocation)
    assertFalse(factory.isEnabledFor(sdk(null)))
  }
}
