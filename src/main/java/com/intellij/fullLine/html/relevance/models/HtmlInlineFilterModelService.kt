package com.intellij.fullLine.html.relevance.models

import com.intellij.ml.inline.completion.impl.relevance.FilterModelState
import com.intellij.ml.inline.completion.impl.relevance.RelevanceModelService

/** The relevance filter of HTML suggestions, in the state the language settings give. */
class HtmlInlineFilterModelService(override val state: FilterModelState) : RelevanceModelService
