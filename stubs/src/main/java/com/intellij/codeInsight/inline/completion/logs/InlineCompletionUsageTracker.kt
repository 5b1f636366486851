// Stand-in for the host platform: how a shown inline completion ended.
package com.intellij.codeInsight.inline.completion.logs

object InlineCompletionUsageTracker {
  object ShownEvents {
    enum class FinishType { SELECTED, ESCAPE_PRESSED, TYPED, CARET_CHANGED, EDITOR_REMOVED, OTHER }
  }
}
