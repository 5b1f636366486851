package com.jetbrains.thinclient.starter

import com.intellij.cwm.testFramework.stoppedClass
import com.intellij.idea.Main
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue

class ThinClientStarterTest {
  @Test
  fun `the registered starter stops at its empty string table`() {
    val error = assertThrows<ExceptionInInitializerError> { Main.start(listOf("thinClient", "http://localhost:1/")) }
    assertTrue(error.cause is StringIndexOutOfBoundsException, error.toString())
    assertEquals(ThinClientStarterBase::class.java.name, stoppedClass(error))
  }
}
