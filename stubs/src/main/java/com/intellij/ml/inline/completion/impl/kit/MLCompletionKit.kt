// Stand-in for the host platform: the pieces of a language's inline-completion kit.
package com.intellij.ml.inline.completion.impl.kit

import com.intellij.ml.inline.completion.features.autoimport.ImportFixer
import com.intellij.ml.inline.completion.features.correctness.SuggestionEnricherBase
import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager

interface MLCompletionEnclosuresSupporter

interface MLCompletionStringLiteralSupporter

interface MLCompletionMultilineSupporter

interface MLCompletionSkipLocationSupporter {
  open class Base(val stringLiteralSupporter: MLCompletionStringLiteralSupporter) : MLCompletionSkipLocationSupporter
}

interface MLCompletionLanguageKit {
  val importFixer: ImportFixer?

  /** The enricher the descriptor registers for [language], made with this kit as its argument. */
  fun createSuggestionEnricher(language: String): SuggestionEnricherBase? {
    val spec = (ApplicationManager.getApplication() as ApplicationImpl).extensionSpecs(ENRICHER_EXTENSION_POINT)
                 .firstOrNull { it.attributes["language"] == language } ?: return null
    val constructor = Class.forName(spec.implementation).kotlin.constructors
      .single { c -> c.parameters.count { !it.isOptional } == 1 }
    return constructor.callBy(mapOf(constructor.parameters.first() to this)) as SuggestionEnricherBase
  }

  companion object {
    const val ENRICHER_EXTENSION_POINT: String = "com.intellij.mlCompletionSuggestionEnricher"
  }
}
