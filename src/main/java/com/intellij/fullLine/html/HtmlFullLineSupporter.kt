/*
 * Configures full-line inline completion for HTML by plugging HTML-specific helpers into the
 * shared language-supporter base class. Most helpers are lazy, so each is built on first use and
 * then reused by that supporter. Default model and language settings are fixed values set at
 * construction, and the filter model service reads its state from the language settings.
 */
package com.intellij.fullLine.html

import com.intellij.fullLine.html.relevance.models.HtmlInlineFilterModelService
import com.intellij.lang.html.HTMLLanguage
import com.intellij.ml.inline.completion.features.correctness.SuggestionEnricherBase
import com.intellij.ml.inline.completion.html.HtmlEnclosuresSupporter
import com.intellij.ml.inline.completion.html.HtmlStringLiteralSupporter
import com.intellij.ml.inline.completion.html.correctness.HtmlSuggestionEnricher
import com.intellij.ml.inline.completion.html.utils.HtmlMultilineSupporter
import com.intellij.ml.inline.completion.impl.kit.MLCompletionEnclosuresSupporter
import com.intellij.ml.inline.completion.impl.kit.MLCompletionMultilineSupporter
import com.intellij.ml.inline.completion.impl.kit.MLCompletionSkipLocationSupporter
import com.intellij.ml.inline.completion.impl.kit.MLCompletionStringLiteralSupporter
import com.intellij.ml.inline.completion.impl.postprocessing.MLCompletionPipelineConfigurator
import com.intellij.ml.inline.completion.impl.relevance.FilterModelState
import com.intellij.ml.inline.completion.impl.relevance.RelevanceModelService
import com.intellij.ml.inline.completion.web.xml.XmlPipelineConfigurator
import com.intellij.util.PlatformUtils
import org.jetbrains.completion.full.line.language.CodeFormatter
import org.jetbrains.completion.full.line.language.LangState
import org.jetbrains.completion.full.line.language.ModelSettings
import org.jetbrains.completion.full.line.language.RAGSettings
import org.jetbrains.completion.full.line.language.formatters.TextFormatter
import org.jetbrains.completion.full.line.language.supporters.BaseFullLineLanguageSupporter
import org.jetbrains.completion.full.line.language.supporters.FullLineLanguageSettings

internal class HtmlFullLineSupporter: BaseFullLineLanguageSupporter() {
  override val langState: LangState = LangState()

  /**
   * Each call wraps the given text formatter in a new HtmlCodeFormatter, so no formatter is shared
   * between calls.
   */
  override val formatterFactory: (TextFormatter) -> CodeFormatter = {
    HtmlCodeFormatter(it)
  }

  override val enclosures: MLCompletionEnclosuresSupporter by lazy { HtmlEnclosuresSupporter() }

  override val stringLiteralSupporter: MLCompletionStringLiteralSupporter by lazy { HtmlStringLiteralSupporter() }

  /**
   * Skip-location logic reuses the same string-literal supporter instance. Both properties are
   * lazy, so reading this one first builds the string-literal supporter as well.
   */
  override val skipLocation: MLCompletionSkipLocationSupporter by lazy { MLCompletionSkipLocationSupporter.Base(stringLiteralSupporter) }

  override val suggestionEnricher: SuggestionEnricherBase by lazy { HtmlSuggestionEnricher() }

  override val multilineSupporter: MLCompletionMultilineSupporter by lazy { HtmlMultilineSupporter() }

  /**
   * Uses the XML pipeline configurator object directly, so HTML shares the XML post-processing
   * setup rather than defining its own.
   */
  override val pipelineConfigurator: MLCompletionPipelineConfigurator by lazy { XmlPipelineConfigurator }

  override val showInSettings: Boolean = true

  override val defaultModelSettings: ModelSettings = ModelSettings(
    language = HTMLLanguage.INSTANCE,
    modelVersion = "0.1.8-native-llama-bundle",
    token = "html",
    ragEnabled = true,
    ragSettings = RAGSettings(
      enabled = false,
      useFileContext = true,
    ),
  )

  override val defaultLanguageSettings: FullLineLanguageSettings = FullLineLanguageSettings(
    filterModelState = FilterModelState.Disabled,
  )

  /**
   * Because it is lazy, it reads defaultLanguageSettings when first accessed rather than during
   * field setup, and gets FilterModelState.Disabled from those defaults.
   */
  override val filterModelService: RelevanceModelService by lazy {
    HtmlInlineFilterModelService(defaultLanguageSettings.filterModelState)
  }

  /**
   * Evaluated once when the supporter is created; true only when running in WebStorm.
   */
  override val shouldRefreshModelOnStartup = PlatformUtils.isWebStorm()
}
