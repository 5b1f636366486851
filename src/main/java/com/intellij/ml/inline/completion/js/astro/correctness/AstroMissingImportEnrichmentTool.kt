package com.intellij.ml.inline.completion.js.astro.correctness

import com.intellij.ml.inline.completion.impl.kit.MLCompletionLanguageKit
import com.intellij.ml.inline.completion.js.correctness.JSDialectUnresolvedReferencesEnrichmentToolBase
import com.intellij.ml.inline.completion.js.correctness.JSCriticalProblemsEnrichmentTool
import com.intellij.codeInspection.LocalInspectionTool

/** Names used in an Astro suggestion that are neither declared nor imported. */
class AstroMissingImportEnrichmentTool(kit: MLCompletionLanguageKit)
  : JSDialectUnresolvedReferencesEnrichmentToolBase(kit, AstroMissingImportInspection)

private object AstroMissingImportInspection : LocalInspectionTool() {
  override val id: String = "AstroMissingImport"
}
