// Stand-in for the host platform: the model that filters out irrelevant suggestions, and its state.
package com.intellij.ml.inline.completion.impl.relevance

enum class FilterModelState { Enabled, Disabled }

interface RelevanceModelService {
  val state: FilterModelState
}
