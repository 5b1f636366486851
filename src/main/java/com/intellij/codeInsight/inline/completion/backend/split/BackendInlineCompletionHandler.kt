package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker.ShownEvents.FinishType
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.InlineCompletionBackendEvent
import com.intellij.codeInsight.inline.completion.split.InlineCompletionTooltipAction
import com.intellij.codeInsight.inline.completion.split.SignedInlineCompletionSuggestion
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.Editor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf

/** The backend's inline completion of one editor: the suggestions it has made, and its events for the frontend. */
class BackendInlineCompletionHandler(val editor: Editor) {
  private val suggestions = HashMap<InlineCompletionSessionId, SignedInlineCompletionSuggestion>()
  private val events = MutableSharedFlow<InlineCompletionBackendEvent>(extraBufferCapacity = 16)

  /** Keeps [suggestion] as the one of session [sessionId]. */
  fun suggest(sessionId: InlineCompletionSessionId, suggestion: SignedInlineCompletionSuggestion) {
    suggestions[sessionId] = suggestion
  }

  /** The suggestion of the session, if it was made for [expectedVersion] of the editor. */
  @Suppress("UNUSED_PARAMETER")
  fun signedSuggestionChannel(request: InlineCompletionRequest, expectedVersion: Int, sessionId: InlineCompletionSessionId): Flow<SignedInlineCompletionSuggestion>? =
    suggestions[sessionId]?.takeIf { it.editorVersion == expectedVersion }?.let { flowOf(it) }

  @Suppress("UNUSED_PARAMETER")
  fun hide(sessionId: InlineCompletionSessionId, finishType: FinishType) {
    suggestions.remove(sessionId)
  }

  fun invokeTooltipAction(action: InlineCompletionTooltipAction, dataContext: DataContext) {
    ActionManager.getInstance().getAction(action.actionId)?.actionPerformed(AnActionEvent.createFromDataContext("", null, dataContext))
  }

  fun eventsFlow(): Flow<InlineCompletionBackendEvent> = events

  companion object {
    private val handlers = java.util.WeakHashMap<Editor, BackendInlineCompletionHandler>()

    fun install(editor: Editor): BackendInlineCompletionHandler = synchronized(handlers) { handlers.getOrPut(editor) { BackendInlineCompletionHandler(editor) } }

    fun getOrNull(editor: Editor): BackendInlineCompletionHandler? = synchronized(handlers) { handlers[editor] }
  }
}
