package com.intellij.ml.inline.completion.js.correctness

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.ml.inline.completion.features.correctness.CorrectnessError
import com.intellij.ml.inline.completion.features.correctness.InspectionBasedEnrichmentTool
import com.intellij.ml.inline.completion.features.correctness.Severity
import com.intellij.ml.inline.completion.impl.kit.MLCompletionLanguageKit
import com.intellij.psi.PsiFile

/** The inspection a correctness tool runs, known by its id. */
internal class JSCorrectnessInspection(override val id: String) : LocalInspectionTool()

/** Every problem of the inspection that lies inside the suggestion is critical. */
abstract class JSCriticalProblemsEnrichmentTool(private val inspectionId: String) : InspectionBasedEnrichmentTool(JSCorrectnessInspection(inspectionId)) {
  override fun convertInspectionsResults(originalPsi: PsiFile, offset: Int, suggestion: String,
                                         problemDescriptors: List<ProblemDescriptor>): List<CorrectnessError> =
    problemDescriptors.filter { it.highlightType != ProblemHighlightType.INFORMATION }.mapNotNull { problem ->
      getLocationInSuggestion(problem, offset, suggestion)?.let { CorrectnessError(it, Severity.CRITICAL, inspectionId) }
    }
}

class JSUnresolvedReferencesEnrichmentTool(kit: MLCompletionLanguageKit)
  : JSDialectUnresolvedReferencesEnrichmentToolBase(kit, JSCorrectnessInspection("JSUnresolvedReference"))

class TSUnresolvedReferencesEnrichmentTool(kit: MLCompletionLanguageKit)
  : JSDialectUnresolvedReferencesEnrichmentToolBase(kit, JSCorrectnessInspection("TypeScriptUnresolvedReference"))

class JSXUnresolvedComponentEnrichmentTool(kit: MLCompletionLanguageKit)
  : JSDialectUnresolvedReferencesEnrichmentToolBase(kit, JSCorrectnessInspection("JSXUnresolvedComponent"))

class TSXUnresolvedComponentEnrichmentTool(kit: MLCompletionLanguageKit)
  : JSDialectUnresolvedReferencesEnrichmentToolBase(kit, JSCorrectnessInspection("TSXUnresolvedComponent"))

class NpmUsedModulesInstalledEnrichmentTool(kit: MLCompletionLanguageKit)
  : JSDialectUnresolvedReferencesEnrichmentToolBase(kit, JSCorrectnessInspection("NpmUsedModulesInstalled"))

class TSCheckImportEnrichmentTool(kit: MLCompletionLanguageKit)
  : JSDialectUnresolvedReferencesEnrichmentToolBase(kit, JSCorrectnessInspection("TypeScriptCheckImport"))

object TSValidateTypesEnrichmentTool : JSDialectValidateTypesEnrichmentTool(JSCorrectnessInspection("TypeScriptValidateTypes"))

object JSAnnotatorEnrichmentTool : JSCriticalProblemsEnrichmentTool("JSAnnotator")

object JSFunctionSignatureEnrichmentTool : JSCriticalProblemsEnrichmentTool("JSFunctionSignature")

object JSDuplicateDeclarationEnrichmentTool : JSCriticalProblemsEnrichmentTool("JSDuplicatedDeclaration")

object TSGenericEnrichmentTool : JSCriticalProblemsEnrichmentTool("TypeScriptGeneric")
