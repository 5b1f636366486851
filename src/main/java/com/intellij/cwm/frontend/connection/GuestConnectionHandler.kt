/*
 * Reacts to session state changes on a guest client by showing a dialog or notification that fits
 * the outcome, and in most cases passes along a callback that terminates the client. A failed
 * state is first turned into a close state that carries a connection code id and a reason message.
 * Close states go to showExitDialog, which moves onto the EDT and picks the dialog in
 * showConnectionDialog by connection code. Fixed texts such as message keys and error prefixes
 * come at runtime from decryptString, which reads a table filled by the companion's init and
 * caches each decoded value by slot.
 */
package com.intellij.cwm.frontend.connection

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.session.SessionFailureReason
import com.jetbrains.rd.platform.codeWithMe.state.model.FailedSessionState
import com.jetbrains.rd.platform.codeWithMe.state.model.SessionCloseState
import com.jetbrains.rd.platform.codeWithMe.state.model.SessionState
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.handler.ThinClientHandler
import com.jetbrains.thinclient.connection.reason.ReasonMessage
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuestConnectionHandler(scope: CoroutineScope) : ThinClientHandler(scope) {

  /**
   * Computed once, when the handler is built, from a decoded prefix plus the current session's
   * client id. A client session must therefore already exist at construction time. The label
   * prefixes the error raised for unhandled connection codes.
   */
  override val sessionLabel: String =
    decryptString(1430104770 - 42423, 1430104770 - 28348, 119471675181726L.toInt()) +
    ClientSessionsUtil.getCurrentSession(application).clientId.value

  /**
   * A failed state is converted and sent back through processSessionState rather than shown
   * directly. A close state opens the exit dialog, and every other state is ignored.
   */
  override suspend fun handleSessionState(state: SessionState) {
    when (state) {
      is FailedSessionState -> processSessionState(state.toCloseState())
      is SessionCloseState -> showExitDialog(state.exitCode, state.message)
      else -> Unit
    }
  }

  override suspend fun showExitDialog(exitCode: Int, message: String?) {
    // ModalityState.any() lets the dialog run even while another modal dialog is open. Without it,
    // the exit message could wait behind that dialog.
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      // The exit code is reused twice: once to choose the dialog and once for terminateClient,
      // which runs only if the chosen branch invokes or passes on the callback.
      showConnectionDialog(connectionCodeFor(exitCode), message) { terminateClient(exitCode) }
    }
  }

  private fun showConnectionDialog(connectionCode: ConnectionCode, message: String?, onClose: (() -> Unit)? = null) {
    val key = 137399684366020L.toInt()
    // Must run on the EDT because every branch may open Swing dialogs. showExitDialog guarantees
    // this by switching dispatchers first.
    ThreadingAssertions.assertEventDispatchThread()
    when (connectionCode) {
      // These two codes neither show anything nor invoke onClose, so the client is not terminated
      // from here.
      ConnectionCode.DISCONNECTED -> Unit
      ConnectionCode.EXITING -> Unit
      // Declined and kicked outcomes close at once, with no dialog.
      ConnectionCode.CONNECTION_DECLINED -> onClose?.invoke()
      ConnectionCode.USER_KICKED -> onClose?.invoke()
      ConnectionCode.GUEST_LIMIT_REACHED -> GuestNotifications.showGuestLimitReachedDialog(callback = onClose)
      // This branch shows a blocking error dialog but never calls onClose, so no termination
      // follows from it.
      ConnectionCode.OTHER_CONTROLLER_LAUNCHED -> Messages.showErrorDialog(
        PlatformFrontendSplitBundle.message(decryptString(614456160 - 27149, 614456160 - 51515, key)),
        PlatformFrontendSplitBundle.message(decryptString(614456160 - 27148, -614456160 + 27693, key)))
      ConnectionCode.NO_RETRIES_LEFT -> GuestNotifications.showNoRetriesLeftDialog(callback = onClose)
      // A session-not-found outcome requires a message. A null message throws
      // IllegalArgumentException instead of opening an empty dialog.
      ConnectionCode.SESSION_NOT_FOUND -> GuestNotifications.showSessionNotFoundDialog(message ?: throw IllegalArgumentException(decryptString(614456160 - 27147, -614456160 + 38687, key)), onClose)
      ConnectionCode.CONNECTION_DECLINED_MANUALLY -> GuestNotifications.showCwmConnectionDeclinedDialog(message, callback = onClose)
      ConnectionCode.CONNECTION_DECLINED_BY_TIMEOUT -> GuestNotifications.showFreeSessionEndedDialog(callback = onClose)
      ConnectionCode.KICKED_BY_HOST -> GuestNotifications.showKickedByHostDialog(callback = onClose)
      ConnectionCode.DISCONNECTED_BY_HOST -> GuestNotifications.showSessionEndedByHostDialog(message, callback = onClose)
      ConnectionCode.HOST_EXITING -> GuestNotifications.showCwmHostExitingDialog(message, callback = onClose)
      // Connection and unknown errors share the same fallback bundle text, which is used when no
      // message arrived.
      ConnectionCode.CONN_ERROR -> GuestNotifications.showCwmErrorDialog(message ?: CodeWithMeCommonBundle.message(decryptString(614456160 - 27146, 614456160 - 39029, key)), callback = onClose)
      ConnectionCode.UNKNOWN_ERROR -> GuestNotifications.showCwmErrorDialog(message ?: CodeWithMeCommonBundle.message(decryptString(614456160 - 27146, 614456160 - 39029, key)), callback = onClose)
      else -> error(sessionLabel + decryptString(614456160 - 27145, 614456160 - 41177, key) + connectionCode)
    }
  }

  /**
   * Only three failure reasons are mapped. Any other reason raises IllegalStateException through
   * error(), with the reason appended to a decoded prefix.
   */
  private fun FailedSessionState.toCloseState(): SessionCloseState {
    val (reason, message) = when (failureReason) {
      SessionFailureReason.UserDeclined -> ConnectionCode.CONNECTION_DECLINED to ReasonMessage(SessionFailureReason.UserDeclined).message
      SessionFailureReason.GuestLimitReached -> ConnectionCode.GUEST_LIMIT_REACHED to ReasonMessage(SessionFailureReason.GuestLimitReached).message
      SessionFailureReason.OtherControllerLaunched -> ConnectionCode.OTHER_CONTROLLER_LAUNCHED to ReasonMessage(SessionFailureReason.OtherControllerLaunched).message
      else -> error(decryptString(1301787240 - 54303, -1301787240 + 59983, 73915085443541L.toInt()) + failureReason)
    }
    // The close state stores the numeric id of the connection code, not the enum value itself.
    return SessionCloseState(reason.id, message)
  }

  companion object {
    /**
     * Filled once in init with nine slots, which decryptString indexes by slot number.
     */
    private val encryptedStrings: Array<String?>
    /**
     * A lazy cache that parallels encryptedStrings. A null entry means the slot has not been
     * decoded yet.
     */
    private val decryptedStrings: Array<String?>

    init {
      // Splits the packed blobs into length-prefixed chunks and unmasks each one
      val strings = arrayOfNulls<String>(9)
      // The next free slot in strings. It advances once per decoded chunk.
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The length of the first chunk. After that, each chunk's length is read from the character
      // just before it.
      var chunkLength = 2
      // Starts at -1 so that the increment at the top of the loop lands on the first character.
      var position = -1
      // Base key for the first blob. The second blob switches to another key.
      var xorKey = 58
      var secondBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var charIndex = 0
        do {
          // The seven-entry cycle repeats along the chunk, so characters 0 and 7 share the same
          // mask.
          val mask = when (charIndex % 7) {
            0 -> 21
            1 -> 64
            2 -> 48
            3 -> 21
            4 -> 32
            5 -> 114
            else -> 39
          }
          // Each character is XORed with xorKey combined with the cyclic mask.
          chars[charIndex] = (chars[charIndex].code xor (xorKey xor mask)).toChar()
          charIndex++
        } while (charIndex < chars.size)
        // Interning makes equal decoded strings share a single instance.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // If characters remain in the blob, the character at position gives the next chunk's
        // length, and the loop skips past it on the next pass.
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        // Two blobs are read in order. Finishing the second one ends the loop.
        if (secondBlob) break
        // Resets the state for the second blob, which has its own first chunk length and base key.
        blob = ""
        blobLength = blob.length
        chunkLength = 30
        position = -1
        xorKey = 5
        secondBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(9)
    }

    // Decodes an obfuscated string constant once and caches the result
    private fun decryptString(index: Int, keyMix: Int, key: Int): String {
      // The call site's index and key cancel out through XOR, and only the low 16 bits are kept.
      // The result must fall within 0..8.
      val slot = (index xor key xor 0xffff8f94.toInt()) and 0xffff
      // Each slot is decoded at most once per cache fill, and later calls return the cached
      // string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character picks a seed from the substitution table.
        val seed = when (chars[0].code and 0xff) {
          0 -> 241; 1 -> 216; 2 -> 83; 3 -> 149; 4 -> 122; 5 -> 186; 6 -> 55; 7 -> 52
          8 -> 222; 9 -> 67; 10 -> 209; 11 -> 249; 12 -> 10; 13 -> 220; 14 -> 2; 15 -> 53
          16 -> 242; 17 -> 251; 18 -> 192; 19 -> 134; 20 -> 109; 21 -> 33; 22 -> 168; 23 -> 56
          24 -> 180; 25 -> 20; 26 -> 48; 27 -> 104; 28 -> 25; 29 -> 189; 30 -> 183; 31 -> 96
          32 -> 118; 33 -> 69; 34 -> 103; 35 -> 32; 36 -> 193; 37 -> 6; 38 -> 80; 39 -> 131
          40 -> 153; 41 -> 197; 42 -> 252; 43 -> 91; 44 -> 72; 45 -> 1; 46 -> 86; 47 -> 28
          48 -> 218; 49 -> 185; 50 -> 87; 51 -> 176; 52 -> 223; 53 -> 238; 54 -> 126; 55 -> 229
          56 -> 227; 57 -> 68; 58 -> 97; 59 -> 167; 60 -> 254; 61 -> 136; 62 -> 204; 63 -> 119
          64 -> 236; 65 -> 164; 66 -> 99; 67 -> 182; 68 -> 123; 69 -> 64; 70 -> 129; 71 -> 135
          72 -> 50; 73 -> 36; 74 -> 18; 75 -> 230; 76 -> 210; 77 -> 19; 78 -> 81; 79 -> 175
          80 -> 215; 81 -> 39; 82 -> 29; 83 -> 88; 84 -> 140; 85 -> 199; 86 -> 156; 87 -> 232
          88 -> 85; 89 -> 152; 90 -> 45; 91 -> 184; 92 -> 101; 93 -> 79; 94 -> 42; 95 -> 73
          96 -> 90; 97 -> 108; 98 -> 212; 99 -> 207; 100 -> 92; 101 -> 71; 102 -> 13; 103 -> 21
          104 -> 121; 105 -> 239; 106 -> 38; 107 -> 106; 108 -> 62; 109 -> 138; 110 -> 26; 111 -> 17
          112 -> 111; 113 -> 120; 114 -> 253; 115 -> 76; 116 -> 61; 117 -> 54; 118 -> 247; 119 -> 198
          120 -> 194; 121 -> 214; 122 -> 9; 123 -> 173; 124 -> 57; 125 -> 235; 126 -> 196; 127 -> 75
          128 -> 170; 129 -> 112; 130 -> 116; 131 -> 37; 132 -> 191; 133 -> 211; 134 -> 240; 135 -> 78
          136 -> 100; 137 -> 206; 138 -> 0; 139 -> 154; 140 -> 205; 141 -> 141; 142 -> 14; 143 -> 224
          144 -> 145; 145 -> 114; 146 -> 35; 147 -> 89; 148 -> 128; 149 -> 58; 150 -> 117; 151 -> 77
          152 -> 187; 153 -> 162; 154 -> 107; 155 -> 148; 156 -> 115; 157 -> 217; 158 -> 165; 159 -> 146
          160 -> 203; 161 -> 142; 162 -> 137; 163 -> 161; 164 -> 245; 165 -> 178; 166 -> 27; 167 -> 132
          168 -> 221; 169 -> 133; 170 -> 11; 171 -> 172; 172 -> 49; 173 -> 228; 174 -> 40; 175 -> 231
          176 -> 95; 177 -> 219; 178 -> 43; 179 -> 155; 180 -> 244; 181 -> 200; 182 -> 74; 183 -> 125
          184 -> 23; 185 -> 46; 186 -> 93; 187 -> 188; 188 -> 3; 189 -> 213; 190 -> 98; 191 -> 5
          192 -> 22; 193 -> 208; 194 -> 226; 195 -> 143; 196 -> 16; 197 -> 84; 198 -> 190; 199 -> 234
          200 -> 174; 201 -> 179; 202 -> 250; 203 -> 8; 204 -> 248; 205 -> 159; 206 -> 94; 207 -> 30
          208 -> 127; 209 -> 7; 210 -> 60; 211 -> 225; 212 -> 201; 213 -> 158; 214 -> 202; 215 -> 59
          216 -> 47; 217 -> 41; 218 -> 4; 219 -> 255; 220 -> 105; 221 -> 181; 222 -> 15; 223 -> 166
          224 -> 233; 225 -> 113; 226 -> 51; 227 -> 246; 228 -> 44; 229 -> 82; 230 -> 139; 231 -> 24
          232 -> 70; 233 -> 34; 234 -> 163; 235 -> 157; 236 -> 144; 237 -> 66; 238 -> 130; 239 -> 65
          240 -> 63; 241 -> 171; 242 -> 160; 243 -> 195; 244 -> 237; 245 -> 31; 246 -> 12; 247 -> 150
          248 -> 147; 249 -> 243; 250 -> 124; 251 -> 110; 252 -> 169; 253 -> 102; 254 -> 151
          else -> 177
        }
        // Two per-call ints combine into the key bytes. The low byte drives even positions and the
        // next byte drives odd positions.
        val mixed = keyMix xor key
        // Subtraction wraps into 0..255. For example, a low byte of 0x34 with seed 0x40 gives -12,
        // which becomes 244.
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each carry their own running key, so the two streams evolve
        // independently.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the character just decoded, so each
            // output depends on all earlier ones at the same parity. For example, a key of 1
            // rotates to 32 before mixing.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The decoded text is cached in the same slot, so the table lookup and the key stream run
        // once per slot.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
