package com.intellij.ml.inline.completion.html.correctness

import com.intellij.ml.inline.completion.features.correctness.SuggestionEnricherBase

/** HTML suggestions are checked by no correctness tool. */
class HtmlSuggestionEnricher : SuggestionEnricherBase(emptyList())
