/*
 * Builds the modal dialog that asks whether an SSH authentication request from a local process may
 * be served. It shows that process's pid, executable and an expandable command line or process
 * tree, and lets the user choose how keys are forwarded and what access to grant. The constructor
 * assembles the UI DSL panel and wraps it, with the scrollable command-line area, in a
 * BorderLayout panel used as the dialog centre. Choices stay in the DSL bindings until
 * applyChangesToState writes them into AuthDialogState. Visible text comes from
 * PlatformFrontendSplitBundle, keyed by strings from the companion's cached table.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities
import kotlin.io.path.exists
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends DialogBuilder, so the caller shows the dialog and reads its exit code, then calls
 * applyChangesToState to commit the user's choices.
 */
internal class SshAuthRequestDialog(private val coroutineScope: CoroutineScope,
                                    private val authDialogState: AuthDialogState,
                                    requesterProcess: SshRequesterProcessInfo) : DialogBuilder() {
  /**
   * Shared toggle for the command-line area. The link text and the scroll pane's visibility both
   * subscribe to it, so one change updates both.
   */
  private val commandLineVisible = AtomicProperty(false)
  /**
   * Must stay declared after commandLineVisible: createAuthRequestPanel reads that property while
   * this initializer runs, and reordering would hand it an uninitialized field.
   */
  private val dialogPanel = run {
    val (headerPanel, dialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    setCenterPanel(headerPanel)
    // The cancel and OK buttons, and the title below, take their text from bundle keys resolved
    // through decryptString.
    addCancelAction().setText(PlatformFrontendSplitBundle.message(decryptString(111278430 - 30078, -111278430 - -10632, 59661279460044L.toInt())))
    addOkAction().setText(PlatformFrontendSplitBundle.message(decryptString(111278430 - 30071, -111278430 - -19700, 59661279460044L.toInt())))
    setTitle(PlatformFrontendSplitBundle.message(decryptString(111278430 - 30072, 111278430 - 26036, 59661279460044L.toInt())))
    dialogPanel
  }

  /**
   * Pushes every bound control value into authDialogState: keyPath, forwardingType and accessType.
   * Until this runs, the state still holds its earlier values.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  /**
   * Returns the wrapper panel that holds the dialog and the command-line area, paired with the
   * inner DialogPanel. The DialogPanel is kept separately because only it carries the bindings
   * that apply() writes back.
   */
  private fun createAuthRequestPanel(
    authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo,
  ): Pair<JPanel, DialogPanel> {
    val dialogPanel = panel {
        row {
          label(PlatformFrontendSplitBundle.message(decryptString(2006812770 - (-17117).toChar().code, 2006812770 - (-5272).toChar().code, 136324550177309L.toInt())))
        }

        // The nested panel uses a spacing configuration with zero horizontal indent, so its pid
        // and executable rows line up with the top label rather than being indented.
        panel {
          // no indents
          val spacingConfiguration = object : IntelliJSpacingConfiguration() {
            override val horizontalIndent: Int = 0
          }
          customizeSpacingConfiguration(spacingConfiguration) {
            row {
              comment(PlatformFrontendSplitBundle.message(decryptString(-1812960240 + -(-24224).toChar().code, -1812960240 + -(-17113).toChar().code, 132707712512912L.toInt()))).gap(RightGap.SMALL)
              label(requesterProcess.pid.toString())
            }
            row {
              comment(PlatformFrontendSplitBundle.message(decryptString(1689623370 - 9518, 1689623370 - 26471, 36488352534307L.toInt()))).gap(RightGap.SMALL)
              label(requesterProcess.executable.toString())
            }
          }
        }

        // The two radio buttons share one group bound to forwardingType. Selecting either one sets
        // that property on apply to the enum value passed with the button.
        buttonsGroup("") {
          row {
            radioButton(PlatformFrontendSplitBundle.message(decryptString(-844615080 - -(-24318).toChar().code, -844615080 - -(-30355).toChar().code, 41009192315488L.toInt())), ForwardingType.LocalAgent).gap(
              RightGap.SMALL)
            icon(AllIcons.General.ContextHelp).applyToComponent {
              toolTipText = PlatformFrontendSplitBundle.message(decryptString(343272330 + 2162, 343272330 - 16714, 22608364571335L.toInt()))
            }
          }

          row {
            val keyPathRadioButton = radioButton(PlatformFrontendSplitBundle.message(decryptString(-57670800 - -1459, 57670800 - 9517, 51569729990679L.toInt())), ForwardingType.SpecifiedKey).gap(RightGap.SMALL)
            // Typing in the key-path field selects the specified-key radio button through
            // onChanged, so editing a path implies that forwarding choice.
            val keyTextField = textFieldWithBrowseButton(PlatformFrontendSplitBundle.message(decryptString(-57670800 - -1460, -57670800 - 217, 51569729990679L.toInt())))
              .align(AlignX.FILL)
              .onChanged { keyPathRadioButton.selected(true) }
              .validationOnApply {
                // Validation runs only while the specified-key option is selected. When the
                // local-agent option is chosen, the path is ignored and null means no error.
                if (keyPathRadioButton.component.isSelected) {
                  val text = it.text
                  validateKeyPathInput(text, authDialogState.connectionParams.autodetectedKeyPath)
                } else null
              }
              .bindText(authDialogState.connectionParams::keyPath)

            // The autodetected key path is read on the IO dispatcher, and the UI change is then
            // made on Main. If no path was detected, nothing changes and the field keeps its
            // default placeholder.
            coroutineScope.launch(Dispatchers.IO) {
              val autodetectedKeyPath = authDialogState.connectionParams.autodetectedKeyPath ?: return@launch
              // The detected path appears only as the field's grey empty-text hint. The bound
              // keyPath stays unchanged, and validateKeyPathInput later accepts an empty field
              // when this detected path exists.
              withContext(Dispatchers.Main) {
                (keyTextField.component.textField as? JBTextField)?.emptyText?.text = autodetectedKeyPath
              }
            }
          }
        }.bind((authDialogState.connectionParams::forwardingType).toMutableProperty(), ForwardingType::class.java)

        row(PlatformFrontendSplitBundle.message(decryptString(1047249300 - 17423, -1047249300 - -27342, 74121498363016L.toInt()))) {
          // The combo box offers every ProvideAccessType entry and is bound to
          // authDialogState.accessType through a nullable property adapter.
          comboBox(ProvideAccessType.entries).align(AlignX.FILL).bindItem((authDialogState::accessType).toNullableProperty())
        }.topGap(TopGap.SMALL)

        // Picks one of two bundle messages depending on whether the command-line area is currently
        // shown.
        fun getLinkText() = when (commandLineVisible.get()) {
          true -> PlatformFrontendSplitBundle.message(decryptString(-1432201890 - 19886, -1432201890 - 11011, 25990279331457L.toInt()))
          false -> PlatformFrontendSplitBundle.message(decryptString(-1432201890 - 19885, 1432201890 + 20173, 25990279331457L.toInt()))
        }

        row {
          // Clicking the link flips commandLineVisible. The afterChange listener then rewrites the
          // link's own text, so the label always matches the area's state.
          link(getLinkText()) { commandLineVisible.set(!commandLineVisible.get()) }
            .applyToComponent { commandLineVisible.afterChange { this.text = getLinkText() } }
        }
      }
    val combinedPanel = JPanel(BorderLayout()).apply {
      add(dialogPanel, decryptString(256897200 + 25353, -256897200 - 22750, 51977437293200L.toInt()))


      // When processTree is null, the area falls back to fullCommandLine and wraps it by word.
      // Otherwise the tree is shown unwrapped, keeping its line layout.
      val noCommandLine = requesterProcess.processTree == null
      val commandLine = requesterProcess.processTree ?: requesterProcess.fullCommandLine
      // Read-only text area, five rows tall.
      val textArea = JTextArea(commandLine).apply {
        lineWrap = noCommandLine
        wrapStyleWord = noCommandLine
        rows = 5
        isEditable = false
      }
      // The scroll pane starts hidden or shown according to the current value of
      // commandLineVisible.
      val verticalScrollPane = ScrollPaneFactory.createScrollPane(textArea, true).apply {
        this.isVisible = commandLineVisible.get()
        commandLineVisible.afterChange {
          val window = SwingUtilities.windowForComponent(this)
          // The listener acts only once the dialog window is on screen. Changes made before that
          // are picked up by the initial isVisible setting above.
          if (window?.isShowing == true) {
            this.isVisible = it
            this.revalidate()
            window.revalidate()
            // Keeps the user's width but refits the height to the new preferred height, so the
            // window grows when the area opens and shrinks when it closes.
            window.setSize(window.width, window.preferredSize.height)
          }
        }
        // Wrapped text never needs a horizontal scrollbar. The unwrapped process tree gets one
        // when a line is wider than the view.
        this.horizontalScrollBarPolicy = if (noCommandLine) {
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
        } else {
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
        }
        this.verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
      }
      add(verticalScrollPane, decryptString(256897200 + 25351, -256897200 - 9023, 51977437293200L.toInt()))
      // Sets a minimum width of 450 pixels. The -1 height is passed unchanged to Dimension.
      minimumSize = Dimension(450, -1)
    }

    return combinedPanel to dialogPanel
  }

  /**
   * Returns null when the path is acceptable, or an error message for the UI DSL otherwise.
   */
  private fun validateKeyPathInput(text: String, autoDetectedKeyPath: String?): ValidationInfo? {
    // An empty field is allowed only when an autodetected key path exists on disk, because that
    // path is the one offered as the hint.
    if (text.isEmpty() && autoDetectedKeyPath != null && Path.of(autoDetectedKeyPath).exists()) return null
    // Any other input must name an existing file system entry. The check uses Path.exists, so a
    // directory also passes.
    if (Path.of(text).exists()) return null
    return ValidationInfo(PlatformFrontendSplitBundle.message(decryptString(1059045600 + 1771, -1059045600 - -2205, 128036211015407L.toInt())))
  }

  companion object {
    // Encrypted string table, unpacked from two length-prefixed blocks
    private val encryptedStrings: Array<String?> = loadEncryptedStrings()
    /**
     * Cache parallel to encryptedStrings and indexed by the same slot. Each entry is filled once
     * by decryptString and then reused.
     */
    private val decryptedStrings = arrayOfNulls<String>(35)

    private fun loadEncryptedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(35)
      // The first call fills slots from 0 and returns the next free slot, and the second call
      // continues from there. Both calls write into one 35-entry array.
      val count = unpackStrings("", 14, 124, strings, 0)
      unpackStrings("", 11, 112, strings, count)
      return strings
    }

    // Each chunk is followed by the length of the next one; chars are xored with the block key and a 7-step key
    private fun unpackStrings(packed: String, firstLength: Int, blockKey: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      do {
        val chars = packed.substring(offset, offset + length).toCharArray()
        var position = 0
        do {
          // Each char is XORed with the block key combined with a position key that repeats every
          // seven chars, and the result is written back in place.
          chars[position] = (chars[position].code xor (blockKey xor charKey(position % 7))).toChar()
          position++
        } while (position < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        // After each chunk, the single char that follows holds the next chunk's length. The loop
        // ends when the offset reaches the end of the packed string.
        val more = offset < packed.length
        if (more) {
          length = packed[offset].code
          offset++
        }
      } while (more)
      return count
    }

    /**
     * position % 7 only yields 0 to 6, so the else branch serves position 6.
     */
    private fun charKey(position: Int): Int = when (position) {
      0 -> 27; 1 -> 39; 2 -> 99; 3 -> 15; 4 -> 6; 5 -> 98
      else -> 36
    }

    // Lazily decrypts and caches the table entry selected by index and key
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Derives the slot from index, key and a fixed mask, keeping only the low 16 bits. The same
      // (index, key) pair always hits the same slot, which lets the cache below work.
      val slot = (index xor key xor 0xfffff92f.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first char's low byte passes through the substitution table to give a shift that is
        // taken off both starting keys.
        val shift = substitution(chars[0].code and 0xff)
        val mixed = seed xor key
        // evenKey starts from the low byte of seed xor key minus the shift, wrapped into 0 to 255.
        // For example, 10 minus 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // oddKey is formed the same way from the second byte of seed xor key.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // After each char, its parity's key is rotated right by three bits within a byte and
            // XORed with the just-decoded char. Every char therefore depends on all earlier chars
            // of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // The interned result is cached, so later lookups of this slot skip decoding.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }

    /**
     * Maps a byte value to another byte. The caller masks its input with 0xff, so only 255 falls
     * through to the else branch.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 114; 1 -> 50; 2 -> 250; 3 -> 247; 4 -> 16; 5 -> 249; 6 -> 192; 7 -> 0
      8 -> 55; 9 -> 166; 10 -> 59; 11 -> 193; 12 -> 163; 13 -> 40; 14 -> 190; 15 -> 206
      16 -> 81; 17 -> 18; 18 -> 68; 19 -> 245; 20 -> 162; 21 -> 29; 22 -> 85; 23 -> 218
      24 -> 148; 25 -> 79; 26 -> 181; 27 -> 61; 28 -> 224; 29 -> 44; 30 -> 100; 31 -> 19
      32 -> 176; 33 -> 235; 34 -> 22; 35 -> 205; 36 -> 174; 37 -> 42; 38 -> 149; 39 -> 46
      40 -> 255; 41 -> 49; 42 -> 145; 43 -> 48; 44 -> 251; 45 -> 204; 46 -> 168; 47 -> 106
      48 -> 231; 49 -> 213; 50 -> 14; 51 -> 89; 52 -> 220; 53 -> 185; 54 -> 123; 55 -> 189
      56 -> 215; 57 -> 244; 58 -> 130; 59 -> 21; 60 -> 91; 61 -> 26; 62 -> 156; 63 -> 6
      64 -> 47; 65 -> 107; 66 -> 5; 67 -> 12; 68 -> 32; 69 -> 38; 70 -> 200; 71 -> 52
      72 -> 191; 73 -> 72; 74 -> 76; 75 -> 88; 76 -> 214; 77 -> 119; 78 -> 122; 79 -> 63
      80 -> 157; 81 -> 54; 82 -> 110; 83 -> 105; 84 -> 24; 85 -> 103; 86 -> 158; 87 -> 254
      88 -> 7; 89 -> 180; 90 -> 126; 91 -> 147; 92 -> 128; 93 -> 236; 94 -> 211; 95 -> 246
      96 -> 53; 97 -> 84; 98 -> 96; 99 -> 203; 100 -> 195; 101 -> 138; 102 -> 139; 103 -> 73
      104 -> 117; 105 -> 134; 106 -> 109; 107 -> 197; 108 -> 127; 109 -> 35; 110 -> 171; 111 -> 223
      112 -> 248; 113 -> 234; 114 -> 80; 115 -> 227; 116 -> 226; 117 -> 143; 118 -> 90; 119 -> 2
      120 -> 67; 121 -> 75; 122 -> 116; 123 -> 57; 124 -> 94; 125 -> 230; 126 -> 23; 127 -> 188
      128 -> 229; 129 -> 151; 130 -> 198; 131 -> 199; 132 -> 239; 133 -> 133; 134 -> 95; 135 -> 242
      136 -> 124; 137 -> 62; 138 -> 104; 139 -> 241; 140 -> 232; 141 -> 217; 142 -> 13; 143 -> 56
      144 -> 78; 145 -> 71; 146 -> 10; 147 -> 173; 148 -> 39; 149 -> 240; 150 -> 238; 151 -> 196
      152 -> 58; 153 -> 137; 154 -> 125; 155 -> 11; 156 -> 154; 157 -> 243; 158 -> 115; 159 -> 129
      160 -> 113; 161 -> 4; 162 -> 135; 163 -> 253; 164 -> 99; 165 -> 33; 166 -> 77; 167 -> 131
      168 -> 187; 169 -> 252; 170 -> 27; 171 -> 170; 172 -> 219; 173 -> 141; 174 -> 186; 175 -> 92
      176 -> 177; 177 -> 37; 178 -> 101; 179 -> 118; 180 -> 136; 181 -> 159; 182 -> 30; 183 -> 87
      184 -> 111; 185 -> 36; 186 -> 15; 187 -> 225; 188 -> 3; 189 -> 121; 190 -> 208; 191 -> 150
      192 -> 45; 193 -> 152; 194 -> 146; 195 -> 201; 196 -> 155; 197 -> 28; 198 -> 178; 199 -> 167
      200 -> 43; 201 -> 20; 202 -> 202; 203 -> 51; 204 -> 83; 205 -> 233; 206 -> 182; 207 -> 237
      208 -> 74; 209 -> 120; 210 -> 169; 211 -> 210; 212 -> 228; 213 -> 194; 214 -> 184; 215 -> 222
      216 -> 164; 217 -> 34; 218 -> 25; 219 -> 212; 220 -> 183; 221 -> 9; 222 -> 82; 223 -> 8
      224 -> 153; 225 -> 70; 226 -> 1; 227 -> 60; 228 -> 142; 229 -> 98; 230 -> 108; 231 -> 216
      232 -> 144; 233 -> 132; 234 -> 65; 235 -> 41; 236 -> 172; 237 -> 31; 238 -> 97; 239 -> 207
      240 -> 93; 241 -> 221; 242 -> 209; 243 -> 165; 244 -> 102; 245 -> 161; 246 -> 66; 247 -> 160
      248 -> 86; 249 -> 140; 250 -> 112; 251 -> 69; 252 -> 64; 253 -> 17; 254 -> 179
      else -> 175
    }
  }
}
