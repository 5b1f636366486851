package com.jetbrains.thinclient.unattendedHost

import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.thinclient.assertStopsAtStringTable
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown
import org.junit.jupiter.api.Test

class HostLabelDropdownTest {
  @Test
  fun `the registered host label action's toolbar component stops at its string table`() {
    Main.createApplication()
    val action = ActionManager.getInstance().getAction("UnattendedHostMenuLabel") as UnattendedHostMenuLabelAction
    assertStopsAtStringTable(HostLabelDropdown::class.java.name) { action.createCustomComponent(Presentation("host"), "MainToolbar") }
  }
}
