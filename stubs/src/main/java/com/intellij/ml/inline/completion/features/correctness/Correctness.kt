// Stand-in for the host platform: correctness checks of completion suggestions (tools, errors, the enricher base).
package com.intellij.ml.inline.completion.features.correctness

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileFactory

enum class Severity { ACCEPTABLE, CRITICAL }

data class CorrectnessError(val location: TextRange, val severity: Severity, val inspectionId: String)

interface EnrichmentTool

abstract class InspectionBasedEnrichmentTool(val inspection: LocalInspectionTool) : EnrichmentTool {
  abstract fun convertInspectionsResults(originalPsi: PsiFile, offset: Int, suggestion: String, problemDescriptors: List<ProblemDescriptor>): List<CorrectnessError>

  /** The problem's range inside the suggestion placed at [offset], or null when it lies outside it. */
  protected fun getLocationInSuggestion(problemDescriptor: ProblemDescriptor, offset: Int, suggestion: String): TextRange? {
    val range = problemDescriptor.textRange
    if (range.startOffset < offset || range.endOffset > offset + suggestion.length) return null
    return TextRange(range.startOffset - offset, range.endOffset - offset)
  }
}

abstract class SuggestionEnricherBase(val tools: List<EnrichmentTool>) {
  /** A copy of the file with the suggestion put in at the offset, over as many characters as enclosures it matched. */
  open fun buildFileWithSuggestion(originalFile: PsiFile, suggestionOffset: Int, suggestion: String, suffix: String,
                                   matchedEnclosuresIndices: Set<Int>?): PsiFile {
    val text = originalFile.text
    val skipped = matchedEnclosuresIndices?.size ?: 0
    return PsiFileFactory.getInstance(originalFile.project).createFileFromText(
      originalFile.name, originalFile.language, text.take(suggestionOffset) + suggestion + text.drop(suggestionOffset + skipped))
  }
}
