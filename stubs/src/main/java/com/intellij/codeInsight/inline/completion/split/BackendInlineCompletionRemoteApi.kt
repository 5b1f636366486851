// Stand-in for the host platform: the backend side of split-mode inline completion, called by the frontend.
package com.intellij.codeInsight.inline.completion.split

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker.ShownEvents.FinishType
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.rpc.InlineCompletionRequestRpc
import com.intellij.codeInsight.inline.completion.split.rpc.SignedInlineCompletionSuggestionRpc
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorId
import fleet.rpc.core.RpcFlow

interface BackendInlineCompletionRemoteApi {
  suspend fun getBackendSuggestion(requestRpc: InlineCompletionRequestRpc, expectedEditorVersion: Int): SignedInlineCompletionSuggestionRpc?
  suspend fun hideFromFrontend(editorId: EditorId, sessionId: InlineCompletionSessionId, finishType: FinishType)
  suspend fun invokeTooltipAction(editorId: EditorId, sessionId: InlineCompletionSessionId, action: InlineCompletionTooltipAction)
  suspend fun getBackendEvents(editorId: EditorId): RpcFlow<InlineCompletionBackendEvent>
}

/** Something the backend tells the frontend about inline completion in an editor. */
open class InlineCompletionBackendEvent

/** An action of the inline completion tooltip, run on the backend. */
class InlineCompletionTooltipAction(val actionId: String)

/** A signed suggestion: the suggestion's text and the editor version it was made for. */
class SignedInlineCompletionSuggestion(val text: String, val editorVersion: Int)

/** The sessions alive in editors. */
object InlineCompletionSessions {
  private val sessions = java.util.WeakHashMap<Editor, InlineCompletionSession>()

  fun put(editor: Editor, session: InlineCompletionSession?) = synchronized(sessions) {
    if (session == null) sessions.remove(editor) else sessions[editor] = session
  }

  fun get(editor: Editor): InlineCompletionSession? = synchronized(sessions) { sessions[editor] }
}

@Suppress("UnusedReceiverParameter")
fun InlineCompletionSession.Companion.getAliveSessionWithIdOrNull(editor: Editor, sessionId: InlineCompletionSessionId): InlineCompletionSession? =
  InlineCompletionSessions.get(editor)?.takeIf { it.id == sessionId }
