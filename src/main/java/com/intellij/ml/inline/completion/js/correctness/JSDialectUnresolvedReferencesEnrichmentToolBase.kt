/*
 * Turns problems reported by an unresolved-reference inspection into correctness errors placed
 * inside the suggestion. Each descriptor is filtered out if it is information-level. Otherwise it
 * gets a severity from asking the kit's import fixer whether auto-import could fix it, and is then
 * mapped to a location in the suggestion. Any step that yields nothing drops the descriptor.
 * Subclasses supply the kit and the inspection.
 */
package com.intellij.ml.inline.completion.js.correctness

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.ml.inline.completion.features.autoimport.InspectionBasedImportFixer
import com.intellij.ml.inline.completion.features.correctness.CorrectnessError
import com.intellij.ml.inline.completion.features.correctness.InspectionBasedEnrichmentTool
import com.intellij.ml.inline.completion.features.correctness.Severity
import com.intellij.ml.inline.completion.impl.kit.MLCompletionLanguageKit
import com.intellij.psi.PsiFile

abstract class JSDialectUnresolvedReferencesEnrichmentToolBase(private val kit: MLCompletionLanguageKit, private val localInspectionTool: LocalInspectionTool)
  : InspectionBasedEnrichmentTool(localInspectionTool) {
  override fun convertInspectionsResults(originalPsi: PsiFile,
                                         offset: Int,
                                         suggestion: String,
                                         problemDescriptors: List<ProblemDescriptor>): List<CorrectnessError> =
    problemDescriptors.mapNotNull { problemDescriptor ->
      if (problemDescriptor.highlightType == ProblemHighlightType.INFORMATION) return@mapNotNull null
      // A null severity occurs when the kit has no inspection-based import fixer, and it drops the
      // descriptor.
      val severity = getErrorSeverity(problemDescriptor) ?: return@mapNotNull null
      // A null location from getLocationInSuggestion also drops the descriptor.
      val location = getLocationInSuggestion(problemDescriptor, offset, suggestion) ?: return@mapNotNull null
      CorrectnessError(location, severity, localInspectionTool.id)
    }

  private fun getErrorSeverity(problemDescriptor: ProblemDescriptor): Severity? {
    // Without an inspection-based import fixer, fixability can't be judged, so null is returned
    // and the caller discards the problem.
    val inspectionBasedImportFixer = (kit.importFixer as? InspectionBasedImportFixer) ?: return null
    // Each descriptor is checked alone as a one-element list. A reference auto-import can fix
    // counts as acceptable, and any other is critical.
    return if (inspectionBasedImportFixer.areFixableByAutoImport(listOf(problemDescriptor)))
      Severity.ACCEPTABLE
    else
      Severity.CRITICAL
  }
}
