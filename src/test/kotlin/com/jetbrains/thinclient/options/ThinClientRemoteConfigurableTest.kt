package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.thinclient.assertStopsAtStringTable
import org.junit.jupiter.api.Test

class ThinClientRemoteConfigurableTest {
  @Test
  fun `a remote settings page stops at its string table`() {
    val info = ConfigurableInfo("editor", "Editor", null)
    assertStopsAtStringTable(ThinClientRemoteConfigurable::class.java.name) { ThinClientRemoteConfigurable(RemoteSettingsSession(listOf(info)), ClientAppSession("frontend"), info) }
  }
}
