/*
 * Builds the host's Code With Me popup. It has a permissions combo box next to a start/copy-link
 * button, a stop button, and a bottom area that switches between the connected-user list and an
 * info panel whenever the session turns on or off. The one button moves through four looks: start
 * session, starting (disabled with a spinner), link copied (green), then copy link. Clicks, the
 * session-start callback and an 800 ms timer drive these changes. A permission listener repaints
 * the user list so per-user icons follow each client's permission mode. Every visible text and
 * client-property key comes from the companion's decodeString, which caches each result.
 */
package com.intellij.cwm.plugin.toolbar

import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.toolbar.CWMNewStartSessionPopup
import com.intellij.cwm.plugin.common.toolbar.RdUserActionGroup
import com.intellij.cwm.plugin.common.users.clientId
import com.intellij.cwm.plugin.licensing.CwmServices
import com.intellij.cwm.plugin.licensing.LinkCopier
import com.intellij.cwm.plugin.licensing.SessionStarters
import com.intellij.cwm.plugin.licensing.SessionStopper
import com.intellij.cwm.plugin.options.CodeWithMeEnterpriseConfiguration
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.icons.AllIcons
import com.intellij.ide.BrowserUtil
import com.intellij.ide.ui.laf.darcula.ui.DarculaButtonUI
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.popup.ListSeparator
import com.intellij.ui.SpinningProgressIcon
import com.intellij.ui.components.labels.LinkLabel
import com.intellij.ui.components.panels.Wrapper
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.gridLayout.UnscaledGaps
import com.intellij.util.ui.UIUtil
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.permissions.SharedPermissionManagerListener
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.SwingConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

/**
 * Extends the shared start-session popup. The event and project are passed to the permissions
 * combo box and to every session call.
 */
internal class CwmHostPopup(private val event: AnActionEvent, private val project: Project) : CWMNewStartSessionPopup(event) {

  override fun beforeShow(): Boolean {
    // The listener is registered with the popup's lifetime, so it is tied to this popup instance.
    // Repainting redraws the user rows, which picks up the new permission icons from getUserState.
    CwmSharedPermissionManager.getInstance(project).addListener(lifetime, object : SharedPermissionManagerListener {
      override fun permissionsChanged() {
        myUserList.repaint()
      }
    })
    return super.beforeShow()
  }

  override fun createMiddlePane(): JComponent {
    // The same combo box instance goes to the start button, so startSession can disable it until
    // the start callback re-enables it.
    val combobox = CWMHostPopupHandlerNewUI.createPermissionsCombobox(event, project)
    return panel {
      row {
        cell(combobox)
          .align(AlignX.LEFT)
          .customize(UnscaledGaps(6, 20, 6, 12))
          .applyToComponent {
            // Non-opaque cells let the popup's own background show through. The same holds for the
            // panels at 82 and 118.
            isOpaque = false
          }

        createStartLinkButton(this, combobox)
          .customize(UnscaledGaps(top = 6, bottom = 6, right = 20))
      }
      row {
        // The stop action calls SessionStopper for this popup's project and does not touch the
        // button states.
        createRedButton(this, CodeWithMeBackendBundle.message(decodeString(-432906582, -432924370, 6417114047920L.toInt()))) { SessionStopper.stopSession(project) }.customize(UnscaledGaps(6, 20, 6, 20))
      }
      row {
        // The separator is visible only while sessionEnabledProperty is true. That is also when
        // the bottom pane shows the user list beneath it.
        cell(createSeparator(ListSeparator(), false))
          .align(Align.FILL)
          .customize(UnscaledGaps(top = 4, bottom = 0))
          .visibleIf(sessionEnabledProperty)
      }
    }.withMinimumWidth(280).apply {
      isOpaque = false
    }
  }

  override val companyName: String
    get() {
      return service<CodeWithMeEnterpriseConfiguration>().companyName
    }


  override fun createBottomPane(): JComponent {
    return Wrapper().apply {
      // The handler runs on changes of sessionEnabled. When it is false, the bottom pane gets a
      // new info panel. When it is true, the bottom pane gets myUserList.
      userManager.sessionEnabled.advise(lifetime) {
        if (!it) {
          setContent(panel {
            row {
              val seed = 100035473276602L.toInt()
              // The enabled flag is read once, when the panel is built. A later settings change
              // shows up only after the next sessionEnabled change rebuilds the panel.
              val codeWithMeEnabled = service<CodeWithMeSystemSettings>().isCodeWithMeEnabled()
              val v = codeWithMeEnabled.value
              val bottomText = if (v) {
                CodeWithMeBackendBundle.message(decodeString(-1389984342, -1389958288, seed))
              } else {
                CodeWithMeBackendBundle.message(decodeString(-1389984343, -1389973510, seed))
              }
              // The second argument caps the line length at 30, so long texts wrap inside the
              // 280-wide popup.
              text(bottomText, 30).applyToComponent {
                foreground = UIUtil.getLabelInfoForeground()
              }.customize(UnscaledGaps(top = 4, left = 20, right = 20))
            }
            row {
              val component = LinkLabel<Unit>(CodeWithMeCommonBundle.message(decodeString(-247308040, -247327973, 47979326970861L.toInt())), AllIcons.Ide.External_link_arrow) { _, _ ->
                BrowserUtil.browse(CodeWithMeCommonBundle.message(decodeString(1864248007, 1864269228, 126849994838485L.toInt())))
              }
              // The text is placed left of the external-link arrow icon.
              component.horizontalTextPosition = SwingConstants.LEFT
              cell(component).customize(UnscaledGaps(6, 20, 8, 20))
            }
          }.apply {
            isOpaque = false
          })
        }
        else {
          setContent(myUserList)
        }

        // Swapping content changes the preferred size. Repacking both dimensions resizes a popup
        // that is already showing. A hidden one is left to size itself when shown.
        if (this@CwmHostPopup.isVisible) {
          this@CwmHostPopup.pack(true, true)
        }
      }
    }

  }

  /**
   * Keeps the base class's text for the user but replaces the icon with the one for that client's
   * current permission mode.
   */
  override fun getUserState(action: RdUserActionGroup): Pair<String, Icon> {
    val instance = CwmSharedPermissionManager.getInstance(project)
    // The non-null assertion throws if the user's client id has no project session for this
    // project.
    val projectSession = ClientSessionsManager.getProjectSession(project, action.user.clientId)!!
    val clientPermissionModel = instance.getClientPermissionModel(projectSession)
    return super.getUserState(action).first to CWMHostPopupHandlerNewUI.toMode(clientPermissionModel).icon
  }

  private fun createStartLinkButton(row: Row, combobox: ComboBox<Any>): Cell<JButton> {
    // One button, two actions. During a session a click copies the link and briefly shows the
    // copied state. Otherwise a click starts a session.
    return row.button("") {
      val source = it.source as JButton
      if (userManager.sessionEnabled.value) {
        LinkCopier.copyLink(project)
        showLinkCopiedAnimation(source)
      }
      else {
        startSession(source, combobox)
      }
    }.applyToComponent {
      // Sets the initial look from the session state at build time.
      if (userManager.sessionEnabled.value) {
        setCopyLink(this)
      }
      else {
        setStartSession(this)
      }
      // Only the switch to false is handled here. The copy-link look after a start comes from
      // showLinkCopiedAnimation in the start callback.
      sessionEnabledProperty.afterChange { if (!it) setStartSession(this) }
      this.isFocusable = false
    }.align(AlignX.FILL)
  }

  /**
   * Disables the combo box so the permission mode cannot change while starting. The session
   * parameters are passed as a lambda, to be produced by CwmServices when SessionStarters invokes
   * it. The completion lambda flashes the copied state and re-enables the combo box.
   */
  private fun startSession(button: JButton, combobox: ComboBox<Any>) {
    combobox.isEnabled = false
    setSessionStarting(button)
    SessionStarters.startSession(project, false, { CwmServices.getInstance(project).sessionParameters() }) {
      showLinkCopiedAnimation(button)
      combobox.isEnabled = true
    }
  }

  private fun showLinkCopiedAnimation(button: JButton) {
    setLinkCopied(button)
    // The revert coroutine is bound to the popup lifetime and runs on the EDT. Each click launches
    // its own timer, so clicks at 0 ms and 500 ms both revert at 800 ms, only 300 ms after the
    // second click.
    lifetime.launch(Dispatchers.EDT) {
      delay(800.milliseconds)
      setCopyLink(button)
    }
  }

  /**
   * Green look: the button is enabled with no icon. Two decoded client properties get the green
   * background and one gets the green foreground. The default-button style is cleared.
   */
  private fun setLinkCopied(button: JButton) {
    val seed = 60212261560478L.toInt()
    button.isEnabled = true
    button.icon = null
    button.text = CodeWithMeBackendBundle.message(decodeString(-1115038830, -1115037076, seed))
    button.putClientProperty(decodeString(-1115038831, -1115030928, seed), CWMHostPopupHandlerNewUI.GREEN_BUTTON_BG)
    button.putClientProperty(decodeString(-1115038832, 1115041780, seed), CWMHostPopupHandlerNewUI.GREEN_BUTTON_BG)
    button.putClientProperty(decodeString(-1115038817, 1115060971, seed), CWMHostPopupHandlerNewUI.GREEN_BUTTON_FG)
    button.putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, null)
  }

  /**
   * Copy-link look: the button is enabled with the invite icon, three decoded client properties
   * are set to null, and the default style is cleared.
   */
  private fun setCopyLink(button: JButton) {
    val seed = 21923181866600L.toInt()
    button.isEnabled = true
    button.icon = AllIcons.CodeWithMe.CwmInvite
    button.text = CodeWithMeBackendBundle.message(decodeString(-1668786840, -1668805057, seed))
    button.putClientProperty(decodeString(-1668786837, -1668805314, seed), null)
    button.putClientProperty(decodeString(-1668786838, 1668779083, seed), null)
    button.putClientProperty(decodeString(-1668786835, 1668795565, seed), null)
    button.putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, null)
  }

  /**
   * Starting look: the button is disabled so a second start cannot be triggered, and it shows a
   * fresh spinning icon.
   */
  private fun setSessionStarting(button: JButton) {
    val seed = 10539453652517L.toInt()
    button.isEnabled = false
    button.icon = SpinningProgressIcon()
    button.text = CodeWithMeBackendBundle.message(decodeString(396092705, -396072505, seed))
    button.putClientProperty(decodeString(396092710, 396082547, seed), null)
    button.putClientProperty(decodeString(396092711, -396084218, seed), null)
    button.putClientProperty(decodeString(396092704, -396067616, seed), null)
    button.putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, null)
  }

  /**
   * Start look. It is the only state that sets a tooltip and marks the button as the default
   * style, which is set to true at 227.
   */
  private fun setStartSession(button: JButton) {
    val seed = 136670397292236L.toInt()
    val bottomText = CodeWithMeBackendBundle.message(decodeString(-242965045, 242950781, seed))
    button.text = bottomText
    // The text is assigned again from a lifetime-bound coroutine on the EDT, so the same value is
    // reapplied after work already queued there.
    lifetime.launch {
      withContext(Dispatchers.EDT) {
        button.text = bottomText
      }
    }
    button.isEnabled = true
    button.toolTipText = CodeWithMeBackendBundle.message(decodeString(-242965046, 242942990, seed))
    button.icon = null
    button.putClientProperty(decodeString(-242965041, -242942566, seed), null)
    button.putClientProperty(decodeString(-242965042, 242973935, seed), null)
    button.putClientProperty(decodeString(-242965047, 242957321, seed), null)
    button.putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, true)
  }

  // The strings of this class are kept encoded and decoded on first use.
  private companion object {
    /**
     * Holds the 32 masked strings produced by init. decodeString reads from it by index.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache parallel to encodedStrings. Each slot is filled the first time its index is decoded,
     * and later calls return the same interned instance.
     */
    private val decodedStrings = arrayOfNulls<String>(32)

    init {
      val strings = arrayOfNulls<String>(32)
      var count = 0
      var blob = ""
      var key = 74
      var chunkLength = 10
      var position = 0
      var lastBlob = false
      // Each blob holds length-prefixed chunks; the first chunk length is fixed.
      while (true) {
        // Each chunk is unmasked with the current blob's key and interned before being stored in
        // the next slot.
        strings[count++] = unmask(blob.substring(position, position + chunkLength), key).intern()
        position += chunkLength
        if (position < blob.length) {
          chunkLength = blob[position].code
          position++
          continue
        }
        if (lastBlob) break
        blob = ""
        // The second blob uses key 14 and a first chunk length of 2. lastBlob makes the loop stop
        // once that blob is consumed.
        key = 14
        chunkLength = 2
        position = 0
        lastBlob = true
      }
      encodedStrings = strings
    }

    /**
     * XORs each char with key xor a salt chosen by position mod 7, cycling through seven
     * constants. For key 74 at position 0, the mask is 74 xor 78 = 4. XOR undoes itself, so
     * masking twice returns the input.
     */
    private fun unmask(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (i in chars.indices) {
        val salt = when (i % 7) {
          0 -> 78
          1 -> 32
          2 -> 123
          3 -> 108
          4 -> 65
          5 -> 119
          else -> 56
        }
        chars[i] = (chars[i].code xor (key xor salt)).toChar()
      }
      return String(chars)
    }

    private fun decodeString(id: Int, salt: Int, seed: Int): String {
      // The slot index is the low 16 bits of id xor seed xor a constant. Each caller's id/seed
      // pair has to land below 32, or the array access throws.
      val index = (id xor seed xor 0xfffffb09.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      // The assertion throws if init left this slot null.
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first char goes through the substitution table to give an offset,
      // which is subtracted from both starting keys.
      val offset = substitution(chars[0].code and 0xff)
      val mixed = salt xor seed
      // The even key starts from the low byte of salt xor seed, and the odd key (289) from the
      // second byte, each minus the offset. A result below zero wraps into 0..255, so 10 - 30 =
      // -20 becomes 236.
      var even = (mixed and 0xff) - offset
      if (even < 0) {
        even += 256
      }
      var odd = ((mixed and 0xffff) ushr 8) - offset
      if (odd < 0) {
        odd += 256
      }
      // Even and odd positions use separate keys. After each char, its key is rotated right by 3
      // within 8 bits and XORed with the just-decoded char. Each key therefore depends on earlier
      // output, so decoding must run front to back.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning plus the cache write means repeated calls for one index return the same String
      // object.
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }

    /**
     * Fixed byte-to-byte lookup for inputs 0..254. Input 255, or any value outside the listed
     * cases, falls to the else branch and gives 230.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 166; 1 -> 66; 2 -> 112; 3 -> 170; 4 -> 28; 5 -> 80; 6 -> 158; 7 -> 93
      8 -> 83; 9 -> 210; 10 -> 179; 11 -> 143; 12 -> 86; 13 -> 50; 14 -> 34; 15 -> 51
      16 -> 87; 17 -> 24; 18 -> 1; 19 -> 39; 20 -> 49; 21 -> 157; 22 -> 206; 23 -> 204
      24 -> 209; 25 -> 125; 26 -> 123; 27 -> 140; 28 -> 40; 29 -> 252; 30 -> 173; 31 -> 47
      32 -> 21; 33 -> 248; 34 -> 84; 35 -> 201; 36 -> 200; 37 -> 3; 38 -> 124; 39 -> 23
      40 -> 130; 41 -> 15; 42 -> 177; 43 -> 128; 44 -> 185; 45 -> 7; 46 -> 151; 47 -> 43
      48 -> 71; 49 -> 56; 50 -> 16; 51 -> 150; 52 -> 36; 53 -> 155; 54 -> 215; 55 -> 44
      56 -> 132; 57 -> 247; 58 -> 53; 59 -> 122; 60 -> 85; 61 -> 225; 62 -> 255; 63 -> 42
      64 -> 9; 65 -> 216; 66 -> 220; 67 -> 146; 68 -> 99; 69 -> 181; 70 -> 103; 71 -> 4
      72 -> 89; 73 -> 171; 74 -> 240; 75 -> 195; 76 -> 18; 77 -> 135; 78 -> 14; 79 -> 227
      80 -> 131; 81 -> 137; 82 -> 19; 83 -> 48; 84 -> 194; 85 -> 224; 86 -> 138; 87 -> 76
      88 -> 95; 89 -> 217; 90 -> 229; 91 -> 118; 92 -> 134; 93 -> 165; 94 -> 250; 95 -> 231
      96 -> 191; 97 -> 188; 98 -> 106; 99 -> 55; 100 -> 102; 101 -> 101; 102 -> 22; 103 -> 67
      104 -> 74; 105 -> 111; 106 -> 176; 107 -> 72; 108 -> 251; 109 -> 45; 110 -> 202; 111 -> 116
      112 -> 147; 113 -> 31; 114 -> 63; 115 -> 148; 116 -> 219; 117 -> 180; 118 -> 37; 119 -> 168
      120 -> 94; 121 -> 208; 122 -> 126; 123 -> 97; 124 -> 141; 125 -> 152; 126 -> 129; 127 -> 12
      128 -> 205; 129 -> 62; 130 -> 73; 131 -> 136; 132 -> 211; 133 -> 38; 134 -> 182; 135 -> 221
      136 -> 244; 137 -> 27; 138 -> 133; 139 -> 144; 140 -> 172; 141 -> 236; 142 -> 105; 143 -> 11
      144 -> 222; 145 -> 52; 146 -> 212; 147 -> 159; 148 -> 61; 149 -> 79; 150 -> 239; 151 -> 91
      152 -> 104; 153 -> 189; 154 -> 213; 155 -> 58; 156 -> 8; 157 -> 33; 158 -> 110; 159 -> 29
      160 -> 117; 161 -> 32; 162 -> 139; 163 -> 162; 164 -> 160; 165 -> 2; 166 -> 254; 167 -> 169
      168 -> 153; 169 -> 57; 170 -> 161; 171 -> 154; 172 -> 69; 173 -> 65; 174 -> 174; 175 -> 113
      176 -> 164; 177 -> 98; 178 -> 149; 179 -> 60; 180 -> 175; 181 -> 109; 182 -> 234; 183 -> 249
      184 -> 59; 185 -> 196; 186 -> 183; 187 -> 82; 188 -> 233; 189 -> 193; 190 -> 235; 191 -> 190
      192 -> 114; 193 -> 13; 194 -> 232; 195 -> 121; 196 -> 187; 197 -> 199; 198 -> 245; 199 -> 253
      200 -> 10; 201 -> 156; 202 -> 192; 203 -> 75; 204 -> 186; 205 -> 238; 206 -> 64; 207 -> 120
      208 -> 6; 209 -> 228; 210 -> 127; 211 -> 90; 212 -> 242; 213 -> 70; 214 -> 107; 215 -> 35
      216 -> 20; 217 -> 241; 218 -> 197; 219 -> 203; 220 -> 223; 221 -> 167; 222 -> 81; 223 -> 214
      224 -> 198; 225 -> 26; 226 -> 96; 227 -> 145; 228 -> 237; 229 -> 243; 230 -> 184; 231 -> 17
      232 -> 92; 233 -> 54; 234 -> 178; 235 -> 0; 236 -> 226; 237 -> 163; 238 -> 5; 239 -> 77
      240 -> 218; 241 -> 25; 242 -> 68; 243 -> 115; 244 -> 100; 245 -> 108; 246 -> 78; 247 -> 246
      248 -> 46; 249 -> 41; 250 -> 119; 251 -> 207; 252 -> 142; 253 -> 88; 254 -> 30
      else -> 230
    }
  }
}
