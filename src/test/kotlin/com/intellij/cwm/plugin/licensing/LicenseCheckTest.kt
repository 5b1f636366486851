package com.intellij.cwm.plugin.licensing

import com.intellij.cwm.testFramework.assertStopsAtStringTable
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class LicenseCheckTest {
  @Test
  fun `no licence check passes, both checkers stop at their string tables before any key is looked at`() {
    assertStopsAtStringTable("com.intellij.cwm.plugin.licensing.LicenseChecker") { LicenseChecker.checkLicense("TESTCODE") }
    assertStopsAtStringTable("com.intellij.cwm.plugin.licensing.LicenseChecker") { LicenseChecker.hasLicense("TESTCODE") }
    assertStopsAtStringTable("com.intellij.cwm.plugin.licensing.LicenseVerifier") { LicenseVerifier.checkLicense() }
  }

  @Test
  fun `the checks are on and no licensed product is registered`() {
    assertEquals(0, RuntimeFlags.disabled())
    assertFalse(LicenseService.getLicenseIds().any())
  }
}
