package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.thinclient.assertStopsAtStringTable
import org.junit.jupiter.api.Test

class FrontendCefResourceHandlerTest {
  @Test
  fun `a browser resource handler stops at its string table`() {
    val scheduler = object : IScheduler {
      override fun queue(action: () -> Unit) = action()
      override val isActive: Boolean get() = true
    }
    assertStopsAtStringTable(FrontendCefResourceHandler::class.java.name) { FrontendCefResourceHandler(1, RdCefBrowser(), 2L, scheduler) }
  }
}
