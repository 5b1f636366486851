package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.util.getLifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes

/** Quick documentation of a project's editors, computed by the backend; each new request ends the previous one. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private val lifetimes = SequentialLifetimes(project.getLifetime())

  val nextLifetime: Lifetime
    get() = lifetimes.next()

  fun documentationTargets(editorId: TextControlId, offset: Int): List<ThinClientDocumentationTarget> =
    listOf(ThinClientDocumentationTarget(this, editorId, offset))
}
