package com.jetbrains.rdserver.distributedTests

import com.jetbrains.rd.util.lifetime.Lifetime

internal class BackendDistributedTestHostBindModel1 {
  // The handler only acknowledges the call; there is nothing to do.
  @Suppress("UNUSED_PARAMETER")
  suspend operator fun invoke(lifetime: Lifetime, unit: Unit) {
  }
}
