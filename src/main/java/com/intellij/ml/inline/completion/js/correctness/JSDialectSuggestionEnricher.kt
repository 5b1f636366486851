/*
 * Assembles the JavaScript-dialect suggestion enricher: a fixed list of JS, TS, JSX and npm
 * correctness tools, followed by any extra checkers the caller passes, is handed to the shared
 * base. It also overrides how the file under check is built: the suggestion is spliced into the
 * original text, and the result is parsed as a JavaScript expression code fragment whose context
 * is the original file.
 */
package com.intellij.ml.inline.completion.js.correctness

import com.intellij.lang.javascript.psi.impl.JSExpressionCodeFragmentImpl
import com.intellij.ml.inline.completion.features.correctness.EnrichmentTool
import com.intellij.ml.inline.completion.features.correctness.SuggestionEnricherBase
import com.intellij.ml.inline.completion.impl.kit.MLCompletionLanguageKit
import com.intellij.psi.PsiFile

open class JSDialectSuggestionEnricher(
  kit: MLCompletionLanguageKit,
  additionalCheckers: List<EnrichmentTool> = emptyList()
) : SuggestionEnricherBase(listOf(
  JSUnresolvedReferencesEnrichmentTool(kit),
  TSUnresolvedReferencesEnrichmentTool(kit),
  JSAnnotatorEnrichmentTool,
  JSFunctionSignatureEnrichmentTool,
  TSValidateTypesEnrichmentTool,
  JSXUnresolvedComponentEnrichmentTool(kit),
  TSXUnresolvedComponentEnrichmentTool(kit),
  JSDuplicateDeclarationEnrichmentTool,
  NpmUsedModulesInstalledEnrichmentTool(kit),
  TSCheckImportEnrichmentTool(kit),
  TSGenericEnrichmentTool,
) + additionalCheckers
) {
  override fun buildFileWithSuggestion(originalFile: PsiFile,
                                       suggestionOffset: Int, suggestion: String, suffix: String,
                                       matchedEnclosuresIndices: Set<Int>?): PsiFile {
    // Only the number of matched enclosure indices matters, and each one skips one character of
    // the original text after the offset. A null set skips nothing.
    val matchedEnclosuresLength = matchedEnclosuresIndices?.size ?: 0
    // For example, with text "foo()", offset 4, suggestion "a)" and one matched index, take(4)
    // gives "foo(" and drop(5) gives "", so the result is "foo(a) ".
    val targetTextWithSuggestion = originalFile.text
      .take(suggestionOffset) + suggestion + " " + originalFile.text.drop(suggestionOffset + matchedEnclosuresLength)
    // Setting the original file as context lets names in the fragment resolve against that file
    // rather than in isolation.
    return JSExpressionCodeFragmentImpl(originalFile.project, originalFile.name, targetTextWithSuggestion, true, null)
      .also { it.context = originalFile }
  }
}
