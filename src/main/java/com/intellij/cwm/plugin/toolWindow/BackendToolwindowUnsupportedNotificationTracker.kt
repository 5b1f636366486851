/*
 * Puts a warning header on tool windows that the backend mode provider reports as unsupported, but
 * only while the local project session has followers. A tool-window listener covers windows opened
 * later, a followers subscription adds or clears headers across every open window when followers
 * appear or leave, and a session-end subscription clears the per-window dismissal marker. Both add
 * and remove go through the tool window's internal decorator, and each recognises its own header
 * by the MyNotification type. The companion builds the marker key's name from an encoded character
 * pool at class-load time.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.licensing.CwmServices
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

/**
 * Puts a warning header on tool windows that can't be shown to the guests following the host.
 */
internal class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {
  companion object {
    /**
     * Shared by all instances; the add, remove and follower checks all branch on it, so changing
     * it at runtime alters how every tracker behaves.
     */
    @JvmStatic
    var enabled = true

    // Encoded string pool, split into length-prefixed chunks
    private val encryptedStrings: Array<String?> = run {
      // Each chunk is decoded once here, but its per-call key is still applied later in decode;
      // results are interned and stored in order of appearance.
      val result = arrayOfNulls<String>(8)
      var count = 0
      // Each triple gives the data, the first chunk's length and a base that is combined with the
      // rotating mask.
      for ((data, firstLength, base) in listOf(Triple("", 7, 63), Triple("", 30, 20))) {
        var pos = 0
        var length = firstLength
        while (true) {
          val chars = data.substring(pos, pos + length).toCharArray()
          for (k in chars.indices) {
            // The mask cycles through seven values by position, so position 8 uses 8 % 7 = 1,
            // giving mask 19.
            val mask = when (k % 7) {
              0 -> 107
              1 -> 19
              2 -> 117
              3 -> 79
              4 -> 125
              5 -> 72
              else -> 75
            }
            chars[k] = (chars[k].code xor (base xor mask)).toChar()
          }
          result[count++] = String(chars).intern()
          pos += length
          if (pos >= data.length) break
          // After the first chunk, each chunk's length is the code of the single character just
          // before it, which is skipped by the following increment.
          length = data[pos].code
          pos++
        }
      }
      result
    }

    /**
     * Cache indexed by the same slot as the pool, so each entry is decoded at most once and repeat
     * calls return the stored string.
     */
    private val decodedStrings = arrayOfNulls<String>(8)

    val KEY: Key<Boolean> = Key.create(decode(1130085540 - 42677, 1130085540 - 43850, 124696915551389L.toInt()))

    /**
     * Result depends on all three arguments: index and key pick the slot, while seed and key give
     * the two starting XOR keys.
     */
    private fun decode(index: Int, seed: Int, key: Int): String {
      // Masking to 16 bits turns the large literal arguments into a small pool slot.
      val slot = (index xor key xor 0x3174) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first character's low byte picks the shift, so the decoding key depends on the stored
      // data itself.
      val shift = decodeShift(chars[0].code and 0xff)
      val mixed = seed xor key
      // Subtracting the shift wraps into 0..255; for example, a low byte of 5 with shift 9 gives
      // -4 and then 252.
      var evenKey = ((mixed and 0xff) - shift).let { if (it < 0) it + 256 else it }
      var oddKey = (((mixed and 0xffff) ushr 8) - shift).let { if (it < 0) it + 256 else it }
      for (k in chars.indices) {
        if (k % 2 == 0) {
          chars[k] = (chars[k].code xor evenKey).toChar()
          // Even and odd positions each use their own key, which after every character is rotated
          // right by 3 within 8 bits and XORed with the decoded character.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
        }
        else {
          chars[k] = (chars[k].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }

    // Lookup table of the string decoder, selected by the first encoded char
    private fun decodeShift(selector: Int): Int = when (selector) {
      // Maps each selector 0..254 to a shift value; any other selector falls through to the
      // default.
      0 -> 217; 1 -> 91; 2 -> 9; 3 -> 171; 4 -> 73; 5 -> 77; 6 -> 144; 7 -> 117; 8 -> 82; 9 -> 245
      10 -> 43; 11 -> 211; 12 -> 121; 13 -> 240; 14 -> 110; 15 -> 49; 16 -> 165; 17 -> 99; 18 -> 66; 19 -> 72
      20 -> 63; 21 -> 74; 22 -> 237; 23 -> 119; 24 -> 180; 25 -> 89; 26 -> 4; 27 -> 198; 28 -> 169; 29 -> 107
      30 -> 94; 31 -> 231; 32 -> 55; 33 -> 115; 34 -> 161; 35 -> 222; 36 -> 189; 37 -> 111; 38 -> 84; 39 -> 170
      40 -> 14; 41 -> 168; 42 -> 133; 43 -> 86; 44 -> 29; 45 -> 241; 46 -> 15; 47 -> 159; 48 -> 172; 49 -> 19
      50 -> 142; 51 -> 47; 52 -> 24; 53 -> 122; 54 -> 188; 55 -> 248; 56 -> 214; 57 -> 36; 58 -> 51; 59 -> 156
      60 -> 226; 61 -> 140; 62 -> 70; 63 -> 123; 64 -> 105; 65 -> 181; 66 -> 191; 67 -> 219; 68 -> 137; 69 -> 230
      70 -> 61; 71 -> 253; 72 -> 98; 73 -> 128; 74 -> 177; 75 -> 166; 76 -> 65; 77 -> 239; 78 -> 218; 79 -> 127
      80 -> 236; 81 -> 251; 82 -> 32; 83 -> 95; 84 -> 157; 85 -> 210; 86 -> 243; 87 -> 80; 88 -> 215; 89 -> 207
      90 -> 158; 91 -> 238; 92 -> 3; 93 -> 39; 94 -> 193; 95 -> 235; 96 -> 64; 97 -> 56; 98 -> 221; 99 -> 152
      100 -> 25; 101 -> 141; 102 -> 249; 103 -> 167; 104 -> 195; 105 -> 1; 106 -> 244; 107 -> 184; 108 -> 252; 109 -> 151
      110 -> 48; 111 -> 163; 112 -> 69; 113 -> 102; 114 -> 164; 115 -> 216; 116 -> 174; 117 -> 0; 118 -> 254; 119 -> 113
      120 -> 81; 121 -> 185; 122 -> 199; 123 -> 178; 124 -> 109; 125 -> 46; 126 -> 58; 127 -> 78; 128 -> 220; 129 -> 71
      130 -> 205; 131 -> 106; 132 -> 7; 133 -> 17; 134 -> 26; 135 -> 11; 136 -> 196; 137 -> 186; 138 -> 182; 139 -> 33
      140 -> 227; 141 -> 27; 142 -> 176; 143 -> 96; 144 -> 60; 145 -> 40; 146 -> 13; 147 -> 153; 148 -> 93; 149 -> 34
      150 -> 250; 151 -> 20; 152 -> 88; 153 -> 160; 154 -> 5; 155 -> 203; 156 -> 85; 157 -> 108; 158 -> 208; 159 -> 97
      160 -> 18; 161 -> 76; 162 -> 187; 163 -> 179; 164 -> 162; 165 -> 183; 166 -> 87; 167 -> 129; 168 -> 8; 169 -> 135
      170 -> 126; 171 -> 37; 172 -> 12; 173 -> 92; 174 -> 138; 175 -> 242; 176 -> 21; 177 -> 131; 178 -> 200; 179 -> 225
      180 -> 197; 181 -> 54; 182 -> 202; 183 -> 79; 184 -> 100; 185 -> 148; 186 -> 224; 187 -> 57; 188 -> 30; 189 -> 125
      190 -> 22; 191 -> 68; 192 -> 116; 193 -> 118; 194 -> 41; 195 -> 67; 196 -> 35; 197 -> 149; 198 -> 62; 199 -> 204
      200 -> 50; 201 -> 234; 202 -> 154; 203 -> 23; 204 -> 228; 205 -> 53; 206 -> 83; 207 -> 145; 208 -> 209; 209 -> 134
      210 -> 130; 211 -> 10; 212 -> 28; 213 -> 38; 214 -> 223; 215 -> 124; 216 -> 6; 217 -> 232; 218 -> 103; 219 -> 255
      220 -> 247; 221 -> 206; 222 -> 155; 223 -> 246; 224 -> 44; 225 -> 201; 226 -> 192; 227 -> 143; 228 -> 75; 229 -> 139
      230 -> 190; 231 -> 150; 232 -> 173; 233 -> 45; 234 -> 59; 235 -> 212; 236 -> 112; 237 -> 194; 238 -> 175; 239 -> 229
      240 -> 16; 241 -> 52; 242 -> 120; 243 -> 146; 244 -> 147; 245 -> 132; 246 -> 233; 247 -> 136; 248 -> 213; 249 -> 114
      250 -> 90; 251 -> 101; 252 -> 2; 253 -> 31; 254 -> 104
      else -> 42
    }
  }

  /**
   * Registration needs the local client's project session, and the non-null assertion fails
   * construction if none exists.
   */
  init {
    project.messageBus.connect().let {
      val session = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
      it.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
        override fun toolWindowShown(toolWindow: ToolWindow) {
          // Checked on every show, so a window opened while nobody follows gets no header.
          if (!hasFollowers()) return
          val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, session)
          if (mode.isUnsupported()) {
            addNotification(toolWindow)
          }
        }
      })

      // Remembers whether headers were spread over all windows, so repeated follower events with
      // the same state do nothing.
      var isShown = false
      UserManager.getInstance(project).followers.advise(project.lifetime) {
        val hasFollowers = hasFollowers()
        if (!enabled) {
          if (hasFollowers) {
            isShown = false
          }
        }
        else if (hasFollowers) {
          if (!isShown) {
            isShown = true
            val manager = ToolWindowManager.getInstance(project)
            // Windows that getToolWindow no longer returns are skipped.
            for (id in manager.toolWindowIds) {
              val tw = manager.getToolWindow(id) ?: continue
              val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(id, session)
              if (mode.isUnsupported()) {
                addNotification(tw)
              }
            }
          }
        }
        else {
          // Headers come off only when followers go from present to absent after a previous
          // spread.
          if (isShown) {
            isShown = false
            val manager = ToolWindowManager.getInstance(project)
            for (id in manager.toolWindowIds) {
              val tw = manager.getToolWindow(id) ?: continue
              removeNotification(tw)
            }
          }
        }
      }
    }

    // Runs each time sessionEnabled turns false, so a window closed during one session shows its
    // header again in the next.
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      // the session is over: forget which notifications were dismissed
      val manager = ToolWindowManager.getInstance(project)
      for (id in manager.toolWindowIds) {
        if (!enabled) break
        val tw = manager.getToolWindow(id) ?: continue
        // Windows whose content was never created are skipped, matching the check in
        // addNotification.
        if (tw.contentManagerIfCreated == null) continue
        val decorator = (tw as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: continue

        ClientProperty.remove(decorator, KEY)
      }
    }

    if (!enabled) {
      CwmServices.trace("")
    }
  }

  /**
   * While enabled is true, this is simply whether the follower set is non-empty.
   */
  private fun hasFollowers(): Boolean {
    return (UserManager.getInstance(project).followers.isNotEmpty() xor !enabled)
  }

  /**
   * With enabled true, it returns early for windows without created content, a
   * non-InternalDecoratorImpl decorator, or a dismissal marker.
   */
  private fun addNotification(window: ToolWindow) {
    if (enabled) {
      if (window.contentManagerIfCreated == null) return
    }
    val decorator = (if (enabled) window as? ToolWindowEx else window as ToolWindowEx)?.decorator
    val internalDecorator = (if (enabled) decorator as? InternalDecoratorImpl else decorator as InternalDecoratorImpl?) ?: return


    val headerComponent = if (enabled) {
      // the user already closed the notification on this tool window
      if (ClientProperty.get(internalDecorator, KEY) == true) return
      internalDecorator.headerComponent
    }
    else internalDecorator
    // A header is only set where none exists, so a header placed by other code is never replaced.
    if (headerComponent == null) {
      internalDecorator.headerComponent = MyNotification().apply {
        text = CodeWithMeBackendBundle.message(decode(-1979681280 - -29545, 1979681280 - 9717, 52546945210399L.toInt()))
        toolTipText = CodeWithMeBackendBundle.message(decode(-1979681280 - -29544, -1979681280 - -15074, 52546945210399L.toInt()))
        // Closing removes the header and records the dismissal on the decorator, so later shows
        // and follower events skip this window.
        setCloseAction {
          val currentHeader = internalDecorator.headerComponent
          // If other code has since replaced the header, the close does nothing and leaves that
          // header and the marker unchanged.
          if (enabled && currentHeader !is MyNotification) return@setCloseAction // headerComponent changed, it's not we added

          ClientProperty.put((if (enabled) internalDecorator else currentHeader)!!, KEY, true)
          internalDecorator.headerComponent = null
        }
      }
    }
  }

  /**
   * With enabled true, only a MyNotification header is cleared, so headers from other code stay in
   * place.
   */
  private fun removeNotification(window: ToolWindow) {
    if (enabled) {
      if (window.contentManagerIfCreated == null) return
    }
    val decorator = (if (enabled) window as? ToolWindowEx else window as ToolWindowEx)?.decorator
    val internalDecorator = (if (enabled) decorator as? InternalDecoratorImpl else decorator as InternalDecoratorImpl?) ?: return
    val headerComponent = internalDecorator.headerComponent
    if (!enabled || headerComponent is MyNotification) {
      internalDecorator.headerComponent = null
    }
  }

  /**
   * A dedicated subclass lets removeNotification and the close action tell this header apart from
   * others.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())
}
