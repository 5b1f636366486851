// Stand-in for the host platform: what a language supplies to full-line completion.
package org.jetbrains.completion.full.line.language.supporters

import com.intellij.ml.inline.completion.features.correctness.SuggestionEnricherBase
import com.intellij.ml.inline.completion.impl.kit.MLCompletionEnclosuresSupporter
import com.intellij.ml.inline.completion.impl.kit.MLCompletionMultilineSupporter
import com.intellij.ml.inline.completion.impl.kit.MLCompletionSkipLocationSupporter
import com.intellij.ml.inline.completion.impl.kit.MLCompletionStringLiteralSupporter
import com.intellij.ml.inline.completion.impl.postprocessing.MLCompletionPipelineConfigurator
import com.intellij.ml.inline.completion.impl.relevance.FilterModelState
import com.intellij.ml.inline.completion.impl.relevance.RelevanceModelService
import org.jetbrains.completion.full.line.language.CodeFormatter
import org.jetbrains.completion.full.line.language.LangState
import org.jetbrains.completion.full.line.language.ModelSettings
import org.jetbrains.completion.full.line.language.formatters.TextFormatter

data class FullLineLanguageSettings(val filterModelState: FilterModelState)

abstract class BaseFullLineLanguageSupporter {
  abstract val langState: LangState
  abstract val formatterFactory: (TextFormatter) -> CodeFormatter
  abstract val enclosures: MLCompletionEnclosuresSupporter
  abstract val stringLiteralSupporter: MLCompletionStringLiteralSupporter
  abstract val skipLocation: MLCompletionSkipLocationSupporter
  abstract val suggestionEnricher: SuggestionEnricherBase
  abstract val multilineSupporter: MLCompletionMultilineSupporter
  abstract val pipelineConfigurator: MLCompletionPipelineConfigurator
  abstract val showInSettings: Boolean
  abstract val defaultModelSettings: ModelSettings
  abstract val defaultLanguageSettings: FullLineLanguageSettings
  abstract val filterModelService: RelevanceModelService
  abstract val shouldRefreshModelOnStartup: Boolean
}
