/*
 * Serves the backend side of split-mode inline completion. Each remote call runs inside a guard
 * that logs failures and returns a fallback, finds the editor from its id, and then finds that
 * editor's BackendInlineCompletionHandler, doing the work on the EDT. getBackendSuggestion
 * converts the RPC request, asks the handler for a channel of signed suggestions and returns only
 * the first one. hideFromFrontend and invokeTooltipAction pass frontend decisions to the handler,
 * and getBackendEvents exposes the handler's event flow over RPC. A lookup that misses leads to
 * null, Unit or an empty flow rather than an error, and trace text comes from a companion string
 * table that is decoded on first use and then cached.
 */
package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker.ShownEvents.FinishType
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.BackendInlineCompletionRemoteApi
import com.intellij.codeInsight.inline.completion.split.InlineCompletionBackendEvent
import com.intellij.codeInsight.inline.completion.split.InlineCompletionTooltipAction
import com.intellij.codeInsight.inline.completion.split.getAliveSessionWithIdOrNull
import com.intellij.codeInsight.inline.completion.split.rpc.InlineCompletionRequestRpc
import com.intellij.codeInsight.inline.completion.split.rpc.SignedInlineCompletionSuggestionRpc
import com.intellij.codeInsight.inline.completion.split.rpc.fromRpc
import com.intellij.codeInsight.inline.completion.split.rpc.toRpc
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorId
import com.intellij.openapi.editor.impl.findEditorOrNull
import com.jetbrains.rdserver.requests.awaitPatchEngine
import fleet.rpc.core.RpcFlow
import fleet.rpc.core.toRpc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import org.jetbrains.concurrency.Promises

internal class BackendInlineCompletionRemoteApiImpl : BackendInlineCompletionRemoteApi {

  override suspend fun getBackendSuggestion(
    requestRpc: InlineCompletionRequestRpc,
    expectedEditorVersion: Int,
  ): SignedInlineCompletionSuggestionRpc? = logAndIgnoreExceptions(null) {
    // The patch engine is awaited before anything else, so request conversion and handler lookup
    // run only after that suspend call has returned.
    awaitPatchEngine()
    // fromRpc can give null; the call then writes a trace line holding the raw RPC request and
    // answers null.
    val request = requestRpc.fromRpc() ?: run {
      LOG.trace {
        decryptString(1531684020 + 11954, 1531684020 + 21767, 60793730396725L.toInt()) + requestRpc +
        decryptString(1531684020 + 11955, -1531684020 - 12842, 60793730396725L.toInt())
      }
      return@logAndIgnoreExceptions null
    }

    val sessionId = requestRpc.sessionId
    val handler = BackendInlineCompletionHandler.getOrNullLogging(request.editor) ?: return@logAndIgnoreExceptions null
    // Only creating the channel runs on the EDT. Waiting for its first element happens after
    // withContext returns, so this coroutine does not hold the EDT while the suggestion arrives.
    val signedSuggestionChannel = withContext(Dispatchers.EDT) {
      handler.signedSuggestionChannel(request, expectedEditorVersion, sessionId)
    }
    (signedSuggestionChannel?.firstOrNull() ?: return@logAndIgnoreExceptions null).toRpc(request.editor)
  }

  override suspend fun hideFromFrontend(
    editorId: EditorId,
    sessionId: InlineCompletionSessionId,
    finishType: FinishType,
  ): Unit = logAndIgnoreExceptions(Unit) {
    // A missing editor or handler ends the call quietly after a trace line; otherwise hide
    // receives the session id and finish type unchanged.
    withContext(Dispatchers.EDT) {
      BackendInlineCompletionHandler.getOrNullLogging(editorId.findEditorOrNullLogging() ?: return@withContext)
        ?.hide(sessionId, finishType)
    }
  }

  override suspend fun invokeTooltipAction(editorId: EditorId, sessionId: InlineCompletionSessionId, action: InlineCompletionTooltipAction): Unit = logAndIgnoreExceptions(Unit) {
    withContext(Dispatchers.EDT) {
      // The chain stops at the first lookup that misses, so the action runs only for a session
      // that is still alive under the given id in this editor.
      val editor = editorId.findEditorOrNullLogging() ?: return@withContext
      val handler = BackendInlineCompletionHandler.getOrNullLogging(editor) ?: return@withContext
      val session = InlineCompletionSession.getAliveSessionWithIdOrNullLogging(editor, sessionId) ?: return@withContext
      // The action context is built from the session's own request, not from whatever editor or
      // file is focused now.
      val dataContext = session.constructDataContextForAction()
      handler.invokeTooltipAction(action, dataContext)
    }
  }

  override suspend fun getBackendEvents(editorId: EditorId): RpcFlow<InlineCompletionBackendEvent> = logAndIgnoreExceptions(RpcFlow.empty()) {
    withContext(Dispatchers.EDT) {
      // Unlike the other calls, this uses the non-logging lookups, so a missing editor or handler
      // gives an empty flow with no trace line.
      BackendInlineCompletionHandler.getOrNull(editorId.findEditorOrNull() ?: return@withContext RpcFlow.empty())
        ?.eventsFlow()?.toRpc() ?: RpcFlow.empty()
    }
  }

  private fun InlineCompletionSession.constructDataContextForAction(): DataContext {
    // Supplies the three keys a tooltip action may read: the project of the request's file, the
    // request's editor and that PSI file.
    return SimpleDataContext.builder()
      .add(CommonDataKeys.PROJECT, request.file.project)
      .add(CommonDataKeys.EDITOR, request.editor)
      .add(CommonDataKeys.PSI_FILE, request.file)
      .build()
  }

  private fun EditorId.findEditorOrNullLogging(): Editor? {
    // Passes findEditorOrNull's result through unchanged and only adds a trace line naming the id
    // when nothing is found.
    return findEditorOrNull().also {
      if (it == null) LOG.trace { decryptString(299888160 + 41921, -299888160 - 41397, 82256913707191L.toInt()) + this }
    }
  }

  private fun InlineCompletionSession.Companion.getAliveSessionWithIdOrNullLogging(
    editor: Editor,
    sessionId: InlineCompletionSessionId,
  ): InlineCompletionSession? {
    // Same pattern for sessions; the trace line carries both the session id and the editor.
    return getAliveSessionWithIdOrNull(editor, sessionId).also {
      if (it == null) LOG.trace {
        decryptString(-2107343460 - 56344, -2107343460 - 63988, 33790615093457L.toInt()) + sessionId +
        decryptString(-2107343460 - 56343, 2107343460 + 57575, 33790615093457L.toInt()) + editor
      }
    }
  }

  private fun BackendInlineCompletionHandler.Companion.getOrNullLogging(editor: Editor): BackendInlineCompletionHandler? {
    // Same pattern for handlers; the trace line names the editor that had none.
    return getOrNull(editor).also {
      if (it == null) LOG.trace { decryptString(-567008820 + 50162, 567008820 - 43077, 83181198591205L.toInt()) + editor }
    }
  }

  private inline fun <T> logAndIgnoreExceptions(defaultValue: T, block: () -> T): T =
    runCatching(block).getOrElse {
      Promises.errorIfNotMessage(LOG, it)
      defaultValue
    }

  companion object {
    // encoded string table, unpacked from two blobs of length-prefixed chunks
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(10).also { table ->
      val unpacked = unpackStrings("", 28, 44, table, 0)
      // The second call starts at the count returned by the first, so both blobs fill one 10-slot
      // table back to back.
      unpackStrings("", 41, 42, table, unpacked)
    }
    /**
     * Lazily filled cache with the same slots as encryptedStrings; decryptString writes each slot
     * at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(10)
    private val LOG = logger<BackendInlineCompletionRemoteApiImpl>()

    // each chunk is preceded by its length, except the first one whose length is given
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      // position starts at -1 and is pre-incremented, so with firstLength 3 the first chunk spans
      // 0..3, position becomes 3, packed[3] gives the next length and the next chunk starts at 4.
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // Each character is xored with key and packedMask(index % 7), so the mask sequence
          // repeats every seven characters.
          chars[index] = (chars[index].code xor (key xor packedMask(index % 7))).toChar()
          index++
        } while (index < chars.size)
        // count ends as start plus the number of chunks written, which is what the caller uses as
        // the next start.
        target[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) return count
        length = packed[position].code
      }
    }

    /**
     * Only index % 7 is passed in, so inputs are 0..6 and the else branch serves 6.
     */
    private fun packedMask(position: Int): Int = when (position) {
      0 -> 125
      1 -> 7
      2 -> 18
      3 -> 66
      4 -> 65
      5 -> 40
      else -> 56
    }

    // decodes a table entry once and caches it
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of id xor key xor a fixed constant, and it indexes both
      // tables, so it must fall in 0..9.
      val slot = (id xor key xor 0xffffa153.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first character's low byte selects a shift that is subtracted from both starting
        // keys.
        val shift = leadShift(chars[0].code and 0xff)
        val mixed = seed xor key
        // evenKey comes from the low byte of seed xor key and oddKey from the next byte. A
        // negative result wraps into 0..255, so byte 10 with shift 20 gives -10, then 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by three within a byte and xored with the decoded character, so each output depends on
        // the earlier ones of the same parity; for example, key 1 rotates to 32 before the xor.
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        // The interned result is cached, so later calls that map to this slot return at once.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }

    /**
     * Fixed lookup on a byte value: 0..254 are listed, and the only other masked input, 255, takes
     * the else value.
     */
    private fun leadShift(lead: Int): Int = when (lead) {
      0 -> 76; 1 -> 87; 2 -> 246; 3 -> 69; 4 -> 15; 5 -> 84; 6 -> 253; 7 -> 13
      8 -> 210; 9 -> 46; 10 -> 74; 11 -> 98; 12 -> 14; 13 -> 185; 14 -> 48; 15 -> 242
      16 -> 19; 17 -> 25; 18 -> 227; 19 -> 201; 20 -> 164; 21 -> 65; 22 -> 38; 23 -> 62
      24 -> 235; 25 -> 105; 26 -> 152; 27 -> 83; 28 -> 61; 29 -> 68; 30 -> 189; 31 -> 172
      32 -> 255; 33 -> 134; 34 -> 187; 35 -> 3; 36 -> 101; 37 -> 195; 38 -> 64; 39 -> 244
      40 -> 107; 41 -> 126; 42 -> 22; 43 -> 85; 44 -> 191; 45 -> 175; 46 -> 207; 47 -> 169
      48 -> 96; 49 -> 122; 50 -> 171; 51 -> 112; 52 -> 192; 53 -> 163; 54 -> 236; 55 -> 150
      56 -> 219; 57 -> 144; 58 -> 157; 59 -> 32; 60 -> 168; 61 -> 166; 62 -> 232; 63 -> 81
      64 -> 221; 65 -> 186; 66 -> 17; 67 -> 92; 68 -> 143; 69 -> 34; 70 -> 139; 71 -> 184
      72 -> 121; 73 -> 225; 74 -> 170; 75 -> 247; 76 -> 200; 77 -> 57; 78 -> 153; 79 -> 110
      80 -> 215; 81 -> 40; 82 -> 53; 83 -> 119; 84 -> 52; 85 -> 90; 86 -> 188; 87 -> 63
      88 -> 177; 89 -> 28; 90 -> 141; 91 -> 94; 92 -> 128; 93 -> 151; 94 -> 49; 95 -> 254
      96 -> 2; 97 -> 95; 98 -> 159; 99 -> 7; 100 -> 142; 101 -> 178; 102 -> 224; 103 -> 148
      104 -> 37; 105 -> 66; 106 -> 42; 107 -> 147; 108 -> 43; 109 -> 116; 110 -> 223; 111 -> 234
      112 -> 115; 113 -> 70; 114 -> 228; 115 -> 230; 116 -> 102; 117 -> 78; 118 -> 133; 119 -> 89
      120 -> 136; 121 -> 202; 122 -> 130; 123 -> 229; 124 -> 58; 125 -> 100; 126 -> 33; 127 -> 1
      128 -> 145; 129 -> 237; 130 -> 231; 131 -> 238; 132 -> 199; 133 -> 79; 134 -> 222; 135 -> 36
      136 -> 135; 137 -> 108; 138 -> 23; 139 -> 180; 140 -> 146; 141 -> 183; 142 -> 80; 143 -> 250
      144 -> 6; 145 -> 55; 146 -> 226; 147 -> 161; 148 -> 35; 149 -> 104; 150 -> 243; 151 -> 245
      152 -> 44; 153 -> 60; 154 -> 54; 155 -> 41; 156 -> 4; 157 -> 5; 158 -> 127; 159 -> 140
      160 -> 252; 161 -> 138; 162 -> 239; 163 -> 211; 164 -> 198; 165 -> 217; 166 -> 75; 167 -> 204
      168 -> 194; 169 -> 111; 170 -> 24; 171 -> 0; 172 -> 16; 173 -> 71; 174 -> 18; 175 -> 97
      176 -> 31; 177 -> 218; 178 -> 197; 179 -> 39; 180 -> 241; 181 -> 137; 182 -> 77; 183 -> 10
      184 -> 165; 185 -> 167; 186 -> 173; 187 -> 214; 188 -> 203; 189 -> 154; 190 -> 124; 191 -> 123
      192 -> 182; 193 -> 93; 194 -> 205; 195 -> 196; 196 -> 174; 197 -> 114; 198 -> 181; 199 -> 45
      200 -> 20; 201 -> 120; 202 -> 8; 203 -> 47; 204 -> 11; 205 -> 213; 206 -> 155; 207 -> 176
      208 -> 132; 209 -> 30; 210 -> 248; 211 -> 91; 212 -> 12; 213 -> 109; 214 -> 72; 215 -> 73
      216 -> 86; 217 -> 149; 218 -> 117; 219 -> 193; 220 -> 158; 221 -> 212; 222 -> 233; 223 -> 21
      224 -> 160; 225 -> 240; 226 -> 27; 227 -> 99; 228 -> 131; 229 -> 56; 230 -> 179; 231 -> 125
      232 -> 209; 233 -> 129; 234 -> 103; 235 -> 113; 236 -> 156; 237 -> 26; 238 -> 9; 239 -> 208
      240 -> 67; 241 -> 82; 242 -> 190; 243 -> 206; 244 -> 118; 245 -> 59; 246 -> 106; 247 -> 29
      248 -> 216; 249 -> 220; 250 -> 251; 251 -> 88; 252 -> 51; 253 -> 50; 254 -> 249
      else -> 162
    }
  }
}
