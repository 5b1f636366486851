package com.intellij.cwm.plugin.common.control

import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import org.junit.jupiter.api.Test

class UserCircleUtilsTest {
  @Test
  fun `every circle helper stops at the file's string table, even one that shows no text`() {
    val user = RdUserModel(RdUserId("guest"), "Guest", 1)
    assertStopsAtStringTable("com.intellij.cwm.plugin.common.control.UserCircleUtilsKt") { getCircleTooltipText(null, user) }
    assertStopsAtStringTable("com.intellij.cwm.plugin.common.control.UserCircleUtilsKt") { createMoreUsersIconText(2) }
  }
}
