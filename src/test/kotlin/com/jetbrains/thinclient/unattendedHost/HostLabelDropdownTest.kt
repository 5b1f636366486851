package com.jetbrains.thinclient.unattendedHost

import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.jetbrains.thinclient.assertStopsAtStringTable
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown
import org.junit.jupiter.api.Test

class HostLabelDropdownTest {
  @Test
  fun `a main toolbar built from its left group creates the host label dropdown, which stops at its string table`() {
    Main.createApplication()
    val manager = ActionManager.getInstance()
    val group = manager.getAction("MainToolbarLeft") as ActionGroup
    assertStopsAtStringTable(HostLabelDropdown::class.java.name) { manager.createActionToolbar("MainToolbar", group, true) }
  }
}
