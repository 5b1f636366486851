/*
 * Configures the shared suggestion enricher with a single Astro missing-import tool built from the
 * given language kit.
 */
package com.intellij.ml.inline.completion.js.astro.correctness

import com.intellij.ml.inline.completion.features.correctness.SuggestionEnricherBase
import com.intellij.ml.inline.completion.impl.kit.MLCompletionLanguageKit

class AstroSuggestionEnricher(kit: MLCompletionLanguageKit)
  : SuggestionEnricherBase(listOf(AstroMissingImportEnrichmentTool(kit)))
