// Stand-in for the host platform: the wire forms of an inline completion request and of a signed suggestion.
package com.intellij.codeInsight.inline.completion.split.rpc

import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.SignedInlineCompletionSuggestion
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorId
import com.intellij.openapi.editor.impl.findEditorOrNull
import com.intellij.psi.PsiFile

class InlineCompletionRequestRpc(val editorId: EditorId, val file: PsiFile?, val sessionId: InlineCompletionSessionId) {
  override fun toString(): String = "InlineCompletionRequestRpc($editorId, $sessionId)"
}

class SignedInlineCompletionSuggestionRpc(val editorId: EditorId, val text: String, val editorVersion: Int)

/** The request, when its editor and file are still there. */
fun InlineCompletionRequestRpc.fromRpc(): InlineCompletionRequest? {
  val editor = editorId.findEditorOrNull() ?: return null
  return InlineCompletionRequest(editor, file ?: return null)
}

fun SignedInlineCompletionSuggestion.toRpc(editor: Editor): SignedInlineCompletionSuggestionRpc =
  SignedInlineCompletionSuggestionRpc(EditorId.of(editor), text, editorVersion)
