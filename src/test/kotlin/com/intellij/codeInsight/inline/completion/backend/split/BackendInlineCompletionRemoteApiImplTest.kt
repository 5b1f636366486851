package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.split.BackendInlineCompletionRemoteApi
import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.intellij.idea.Main
import com.intellij.openapi.components.service
import org.junit.jupiter.api.Test

class BackendInlineCompletionRemoteApiImplTest {
  @Test
  fun `the registered remote API stops at its string table when it is created`() {
    Main.createApplication()
    assertStopsAtStringTable("com.intellij.codeInsight.inline.completion.backend.split.BackendInlineCompletionRemoteApiImpl") {
      service<BackendInlineCompletionRemoteApi>()
    }
  }
}
