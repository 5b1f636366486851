/*
 * Converts problems from a type-validation inspection into critical correctness errors inside the
 * suggestion. Every descriptor is rated critical. It is then dropped if it carries an
 * implement-all-members fix whose target object literal or class has no members yet, or if its
 * location can't be placed in the suggestion. Subclasses choose the inspection.
 */
package com.intellij.ml.inline.completion.js.correctness

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression
import com.intellij.lang.javascript.psi.ecmal4.JSClass
import com.intellij.lang.javascript.validation.fixes.TypeScriptImplementAllMembersFix
import com.intellij.ml.inline.completion.features.correctness.CorrectnessError
import com.intellij.ml.inline.completion.features.correctness.InspectionBasedEnrichmentTool
import com.intellij.ml.inline.completion.features.correctness.Severity
import com.intellij.psi.PsiFile

abstract class JSDialectValidateTypesEnrichmentTool(private val localInspectionTool: LocalInspectionTool) : InspectionBasedEnrichmentTool(localInspectionTool) {
  override fun convertInspectionsResults(originalPsi: PsiFile,
                                         offset: Int,
                                         suggestion: String,
                                         problemDescriptors: List<ProblemDescriptor>): List<CorrectnessError> =
    problemDescriptors.mapNotNull { problemDescriptor ->
      val severity = getErrorSeverity(originalPsi, problemDescriptor)
      // Descriptors whose implement-all-members fix points at an empty target are skipped, so an
      // empty object literal or class is not reported.
      if (hasIncompatibleFixes(problemDescriptor)) return@mapNotNull null
      val location = getLocationInSuggestion(problemDescriptor, offset, suggestion) ?: return@mapNotNull null
      CorrectnessError(location, severity, localInspectionTool.id)
    }

  /**
   * Always critical; neither argument affects the result.
   */
  private fun getErrorSeverity(originalPsi: PsiFile, problemDescriptor: ProblemDescriptor): Severity {
    return Severity.CRITICAL
  }

  private fun hasIncompatibleFixes(problemDescriptor: ProblemDescriptor): Boolean {
    // Null fixes mean there is nothing to inspect, so the descriptor is kept.
    val fixes = problemDescriptor.fixes ?: return false
    for (fix in fixes) {
      if (fix is TypeScriptImplementAllMembersFix) {
        // The first implement-all-members fix whose start element is an object literal or class
        // decides the answer. For example, "{}" has no properties and returns true, while "{a: 1}"
        // returns false even if later fixes follow. Other start elements are passed over and the
        // loop continues.
        when (val startElement = fix.startElement) {
          is JSObjectLiteralExpression -> return startElement.properties.isEmpty()
          is JSClass -> return startElement.members.none()
        }
      }
    }
    // No qualifying fix was found, so the descriptor is kept.
    return false
  }
}
