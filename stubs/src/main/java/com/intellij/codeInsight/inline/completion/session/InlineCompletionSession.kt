// Stand-in for the host platform: a running inline completion session of an editor, and its id.
package com.intellij.codeInsight.inline.completion.session

import com.intellij.codeInsight.inline.completion.InlineCompletionRequest

data class InlineCompletionSessionId(val id: Long)

class InlineCompletionSession(val id: InlineCompletionSessionId, val request: InlineCompletionRequest) {
  companion object
}
