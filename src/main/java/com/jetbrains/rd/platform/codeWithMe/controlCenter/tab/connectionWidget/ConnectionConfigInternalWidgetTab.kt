/*
 * Builds a settings tab for a connection configuration widget as a Rd UI control tree: an enable
 * checkbox with a reset link, a note shown while disabled, and, while enabled, collapsible panels
 * for ping figures, transport and wire state with drop buttons, and editable numeric connection
 * properties. getControl binds a model to the given lifetime before any panel is built, and every
 * panel then reads it through getModel(). Each panel's expanded state is written back into the
 * model's componentState. The reset link's visibility is recomputed whenever the enable flag, a
 * ping delay or a config property changes. Every bundle key and message is produced at runtime by
 * decryptString from a string table built once in the companion.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigIntProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigProperty
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

/**
 * Subclasses supply the model, the two drop actions and, optionally, extra panels. This class lays
 * out the controls and keeps the reset link's visibility current.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {
  companion object {
    private const val SUB_ITEM_MARGIN_LEFT = 20
    /**
     * The left margin of the disabled-state label is 27, a little wider than the 20 used for
     * sub-items.
     */
    private const val DISABLED_LABEL_MARGIN_LEFT = 27

    /**
     * Filled once by the companion init, with 44 slots. Each slot is read through decryptString,
     * never directly.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache with the same 44 slots as the encoded table; null means that slot has not been decoded
     * yet.
     */
    private val decryptedStrings = arrayOfNulls<String>(44)

    // Builds the encoded string table from two data parts
    init {
      val strings = arrayOfNulls<String>(44)
      var count = 0
      // The first part is read in chunks starting with a length of 17 and a salt of 49; the second
      // part uses 73 and 83.
      var data = ""
      var dataLength = data.length
      var chunkLength = 17
      var position = -1
      var salt = 49
      var lastPart = false
      // Each pass takes one chunk that starts just after position, decodes it in place and stores
      // it. position then lands on the char whose code gives the next chunk's length.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var charIndex = 0
        do {
          // The per-char mask cycles through seven constants by index. It is xored with the part's
          // salt, so at index 0 of the first part the key is 49 xor 36 = 21.
          val mask = when (charIndex % 7) {
            0 -> 36
            1 -> 74
            2 -> 47
            3 -> 51
            4 -> 97
            5 -> 42
            else -> 107
          }
          chars[charIndex] = (chars[charIndex].code xor (salt xor mask)).toChar()
          charIndex++
        } while (charIndex < chars.size)
        // Interning lets equal entries share one instance. count advances through the 44 slots in
        // the order the chunks appear.
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // After the second part runs out the loop ends. Otherwise the loop switches to the second
        // part with its own chunk length and salt.
        if (lastPart) {
          break
        }
        data = ""
        dataLength = data.length
        chunkLength = 73
        position = -1
        salt = 83
        lastPart = true
      }
      encryptedStrings = strings
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot is the xor of index, seed and a fixed constant, kept to its low 16 bits. It must
      // fall within 0..43, or the array access throws.
      val slot = (index xor seed xor 0xffff9aff.toInt()) and 0xffff
      // Each slot is decoded at most once; later calls return the cached, interned string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first char selects a shift from a 256-entry substitution
        // table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 24
          1 -> 168
          2 -> 91
          3 -> 106
          4 -> 76
          5 -> 139
          6 -> 66
          7 -> 184
          8 -> 130
          9 -> 77
          10 -> 132
          11 -> 244
          12 -> 121
          13 -> 128
          14 -> 8
          15 -> 115
          16 -> 181
          17 -> 151
          18 -> 89
          19 -> 162
          20 -> 86
          21 -> 45
          22 -> 153
          23 -> 142
          24 -> 70
          25 -> 195
          26 -> 33
          27 -> 223
          28 -> 21
          29 -> 150
          30 -> 146
          31 -> 16
          32 -> 40
          33 -> 175
          34 -> 127
          35 -> 145
          36 -> 63
          37 -> 79
          38 -> 216
          39 -> 29
          40 -> 72
          41 -> 165
          42 -> 118
          43 -> 7
          44 -> 190
          45 -> 143
          46 -> 48
          47 -> 214
          48 -> 170
          49 -> 38
          50 -> 219
          51 -> 144
          52 -> 0
          53 -> 109
          54 -> 187
          55 -> 232
          56 -> 189
          57 -> 25
          58 -> 22
          59 -> 164
          60 -> 237
          61 -> 41
          62 -> 101
          63 -> 57
          64 -> 123
          65 -> 176
          66 -> 13
          67 -> 84
          68 -> 26
          69 -> 28
          70 -> 27
          71 -> 53
          72 -> 49
          73 -> 93
          74 -> 71
          75 -> 138
          76 -> 67
          77 -> 208
          78 -> 191
          79 -> 90
          80 -> 199
          81 -> 23
          82 -> 74
          83 -> 54
          84 -> 226
          85 -> 240
          86 -> 99
          87 -> 119
          88 -> 200
          89 -> 5
          90 -> 20
          91 -> 46
          92 -> 186
          93 -> 155
          94 -> 15
          95 -> 227
          96 -> 149
          97 -> 179
          98 -> 68
          99 -> 222
          100 -> 248
          101 -> 201
          102 -> 56
          103 -> 113
          104 -> 122
          105 -> 209
          106 -> 114
          107 -> 194
          108 -> 103
          109 -> 4
          110 -> 243
          111 -> 218
          112 -> 158
          113 -> 212
          114 -> 97
          115 -> 82
          116 -> 94
          117 -> 1
          118 -> 135
          119 -> 241
          120 -> 210
          121 -> 193
          122 -> 157
          123 -> 137
          124 -> 204
          125 -> 75
          126 -> 2
          127 -> 236
          128 -> 107
          129 -> 58
          130 -> 50
          131 -> 196
          132 -> 213
          133 -> 116
          134 -> 133
          135 -> 129
          136 -> 51
          137 -> 161
          138 -> 32
          139 -> 169
          140 -> 185
          141 -> 220
          142 -> 61
          143 -> 55
          144 -> 235
          145 -> 35
          146 -> 69
          147 -> 96
          148 -> 37
          149 -> 163
          150 -> 88
          151 -> 250
          152 -> 11
          153 -> 36
          154 -> 102
          155 -> 131
          156 -> 254
          157 -> 10
          158 -> 85
          159 -> 202
          160 -> 64
          161 -> 124
          162 -> 83
          163 -> 154
          164 -> 34
          165 -> 52
          166 -> 253
          167 -> 246
          168 -> 173
          169 -> 229
          170 -> 111
          171 -> 136
          172 -> 62
          173 -> 100
          174 -> 44
          175 -> 31
          176 -> 110
          177 -> 147
          178 -> 207
          179 -> 177
          180 -> 242
          181 -> 197
          182 -> 166
          183 -> 188
          184 -> 247
          185 -> 18
          186 -> 95
          187 -> 183
          188 -> 65
          189 -> 174
          190 -> 60
          191 -> 234
          192 -> 203
          193 -> 249
          194 -> 152
          195 -> 78
          196 -> 167
          197 -> 112
          198 -> 80
          199 -> 228
          200 -> 108
          201 -> 172
          202 -> 117
          203 -> 206
          204 -> 255
          205 -> 12
          206 -> 225
          207 -> 215
          208 -> 47
          209 -> 221
          210 -> 245
          211 -> 148
          212 -> 252
          213 -> 159
          214 -> 59
          215 -> 156
          216 -> 17
          217 -> 98
          218 -> 224
          219 -> 120
          220 -> 105
          221 -> 141
          222 -> 230
          223 -> 178
          224 -> 39
          225 -> 251
          226 -> 19
          227 -> 171
          228 -> 125
          229 -> 6
          230 -> 217
          231 -> 73
          232 -> 192
          233 -> 81
          234 -> 182
          235 -> 198
          236 -> 3
          237 -> 87
          238 -> 160
          239 -> 9
          240 -> 134
          241 -> 92
          242 -> 104
          243 -> 233
          244 -> 126
          245 -> 30
          246 -> 14
          247 -> 180
          248 -> 239
          249 -> 43
          250 -> 211
          251 -> 231
          252 -> 42
          253 -> 205
          254 -> 140
          else -> 238
        }
        // The low byte and the second byte of key xor seed seed two separate rolling keys. Each
        // has the shift subtracted and wraps into 0..255. For example, a byte of 10 with a shift
        // of 24 gives 10 - 24 = -14, which becomes 242.
        val mixedKey = key xor seed
        var evenKey = (mixedKey and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions are decoded with separate rolling keys. After each char its key
        // is rotated right by 3 within one byte and xored with the char just decoded. Every char
        // therefore depends on the earlier chars of the same parity, so decoding must run front to
        // back.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * Availability comes entirely from the application-level ConnectionConfigurationWidgetService,
   * not from the project.
   */
  override fun isAvailable(project: Project): Boolean {
    return ApplicationManager.getApplication().service<ConnectionConfigurationWidgetService>().isAvailable()
  }

  /**
   * Four names from the string table. requireReset excludes the stored properties with these names
   * when it compares componentState against its defaults.
   */
  private val propertiesExpandState = arrayOf(
    decryptString(-936101940 - 169, 936101940 + 1018, 10545080806876L.toInt()),
    decryptString(-936101940 - 170, 936101940 + 11709, 10545080806876L.toInt()),
    decryptString(-936101940 - 171, -936101940 - -17738, 10545080806876L.toInt()),
    decryptString(-936101940 - 172, -936101940 - 9450, 10545080806876L.toInt())
  )

  /**
   * Called by getControl once per call, with that call's lifetime. The result is kept in _model.
   */
  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

  /**
   * Gives the panels the model bound by getControl. It raises an error when no model is bound,
   * either before getControl or after its lifetime ends.
   */
  protected fun getModel() = _model ?: error(decryptString(830197380 - (-8190).toChar().code, -830066310 + -(-215).toChar().code, 119957606462581L.toInt()))

  /**
   * Non-null only between the opening and closing actions of getControl's lifetime bracket.
   */
  private var _model: ConnectionConfigInternalWidgetModel? = null

  override fun getControl(lifetime: Lifetime, project: Project): BeControl {
    // The opening action runs only if the lifetime is still alive; it binds the model and starts
    // its proxy-state and wire-stats subscriptions on the same lifetime. The closing action runs
    // at termination and clears _model, so getModel() fails afterwards.
    lifetime.bracketIfAlive(
      {
        _model = getModel(lifetime, project).apply {
          subscribeOnProxyState(lifetime)
          startWireStatsUpdater(lifetime)
        }
      },
      {
        _model = null
      }
    )

    // All three grids are built up front. Switching between enabled and disabled only changes
    // visibility, so nothing is rebuilt.
    return scrollablePanel(vScrollbarPolicy = BeScrollbarPolicy.VERTICAL) {
      val enableTogglePanelControl = verticalGrid {
        enableTogglePanel(this, lifetime)
      }

      val disableControl = verticalGrid {
        disabledTextPanel(this)
      }

      val enabledControl = verticalGrid {
        pingPanel(this, lifetime)
        connectionStatePanel(this, lifetime, project)
        connectionConfigPanel(this, lifetime)
        addAdditionalPanels(this, lifetime, project)
      }

      // A null value is treated like false: the disabled note is shown and the enabled panels are
      // hidden. The enabled panels show only for true.
      getModel().enabledProperty.advise(lifetime) { enable ->
          disableControl.setVisibility(enable == null || enable == false)
          enabledControl.setVisibility(enable == true)
        }

      verticalGrid {
        row { enableTogglePanelControl }
        row { disableControl }
        row { enabledControl }
      }.withMargin(left = 15, right = 20, top = 20, bottom = 20)
    }
  }

  /**
   * Hook that adds rows to the enabled grid after the connection config panel. The default adds
   * nothing.
   */
  open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {}

  /**
   * Abstract methods to drop wire and transport connections
   */
  abstract fun dropWire(project: Project)

  /**
   * Run by the button in the transport row of the connection state panel.
   */
  abstract fun dropTransport(project: Project)

  /**
   * The only content of the grid shown while the widget is disabled: one message label.
   */
  private fun disabledTextPanel(verticalGridBuilder: VerticalGridBuilder) {
    verticalGridBuilder.row {
      label(PlatformSplitBundle.message(decryptString(-1056293130 - -(-9897).toChar().code, -1056293130 - -(-7911).toChar().code, 136426397401775L.toInt())))
        .withMargin(left = DISABLED_LABEL_MARGIN_LEFT)
    }
  }

  /**
   * The checkbox is bound two-way to enabledProperty. The reset link sits in the same row, to the
   * right.
   */
  private fun enableTogglePanel(verticalGridBuilder: VerticalGridBuilder, lifetime: Lifetime) {
    verticalGridBuilder.row {
      verticalGrid(decryptString(-1986103710 - 18888, 1986103710 + 12064, 98644500002431L.toInt())) {
        newRowChild {
          checkbox(PlatformSplitBundle.message(decryptString(-854969610 - -26791, 854969610 - 29430, 73457680580987L.toInt())), getModel().enabledProperty, lifetime)
        }
        existingRowChild {
          createResetButton(lifetime)
        }
      }
    }
  }

  /**
   * Returns false whenever the service is disabled. Otherwise it returns true if any stored
   * property of componentState, apart from the propertiesExpandState names, differs from its
   * default.
   */
  private fun requireReset(): Boolean {
    return if (!ApplicationManager.getApplication().service<ConnectionConfigurationWidgetService>().isEnabled) {
      false
    }
    else {
      !getModel().componentState.isEqualToDefault { it.name !in propertiesExpandState }
    }
  }

  /**
   * Applies the filter to the state's stored properties and checks each one against its default.
   * An empty filtered list gives true, which means no reset is needed.
   */
  private fun BaseState.isEqualToDefault(filter: (StoredProperty<Any>) -> Boolean = { true }): Boolean {
    val properties = __getProperties().filter { filter(it) }
    return properties.all { it.isEqualToDefault() }
  }

  /**
   * Clicking the link asks the model to reset its configuration. Several model properties then
   * drive its visibility, and each drive recomputes requireReset.
   */
  private fun createResetButton(lifetime: Lifetime): BeLink {
    val resetLink = link(
      PlatformSplitBundle.message(decryptString(1444391400 + 23855, 1444391400 + (-20983).toChar().code, 104800052551161L.toInt())),
      lifetime,
      onClick = {
        getModel().resetConfiguration()
      }
    )

    getModel().apply {
      // While enabled the link shows only if a reset is needed. false or null hides it.
      enabledProperty.advise(lifetime) { enable ->
        resetLink.setVisibility(enable == true && requireReset())
      }
      delayPingDirectProperty.subscribeOnChange(lifetime) { value ->
        // An empty delay keeps the reset link visible
        resetLink.setVisibility(value.value.isEmpty() || requireReset())
      }
      // Same rule for the UI ping delay: an empty value shows the link even when requireReset is
      // false.
      delayPingUiProperty.subscribeOnChange(lifetime) { value ->
        resetLink.setVisibility(value.value.isEmpty() || requireReset())
      }

      // show reset if at least one value is changed
      connectionConfigProperties.forEach { property -> property.subscribeOnChange(lifetime) { resetLink.setVisibility(requireReset()) } }

      // reset link should be visible if there at least one changed property
      resetLink.setVisibility(requireReset())
      // This return sits inside apply, so it returns from createResetButton itself.
      return resetLink
    }
  }

  /**
   * Holds two rows, direct first, then UI. The panel starts collapsed or expanded from
   * componentState.pingPanelExpanded, and each toggle is written back.
   */
  private fun pingPanel(verticalGridBuilder: VerticalGridBuilder, lifetime: Lifetime) {
    verticalGridBuilder.row {
      verticalGrid(decryptString(2085979050 - 16724, 2085979050 - 27744, 110412933290121L.toInt())) {
        createPingRow(this, lifetime, PingKind.DIRECT)
        createPingRow(this, lifetime, PingKind.UI)
      }.inCollapsiblePanel(PlatformSplitBundle.message(decryptString(2085979050 - 16723, 2085979050 - 32525, 110412933290121L.toInt())), getModel().componentState.pingPanelExpanded).apply {
        isExpanded.advise(lifetime) { isExpanded ->
          getModel().componentState.pingPanelExpanded = isExpanded
        }
      }
    }
  }

  /**
   * Picks the pings text and delay property for the kind. Each row has five cells: kind name,
   * current pings in monospace, a caption, the delay text box and the unit combo box.
   */
  private fun createPingRow(spanGridBuilder: SpanGridBuilder, lifetime: Lifetime, kind: PingKind) {
    val pingsProperty: IProperty<String>
    val pingDelayProperty: ConnectionConfigDurationProperty

    when (kind) {
      PingKind.DIRECT -> {
        pingsProperty = getModel().pingsDirectProperty
        pingDelayProperty = getModel().delayPingDirectProperty
      }
      PingKind.UI -> {
        pingsProperty = getModel().pingUiProperty
        pingDelayProperty = getModel().delayPingUiProperty
      }
    }

    // A delay that is not a number is cleared
    if (pingDelayProperty.value.value.toLongOrNull() == null) {
      // This runs before the text box is bound. For example, "12.5" fails toLongOrNull and becomes
      // "", while "-3" parses and stays, leaving the validation rule to flag it.
      pingDelayProperty.value.set("")
    }

    spanGridBuilder.newRowChild {
      label(kind.description).withSubItemMargin()
    }
    spanGridBuilder.existingRowChild {
      label(pingsProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
        .withMinSize(width = 50)
        .withMargin(left = 20)
    }
    spanGridBuilder.existingRowChild {
      label(PlatformSplitBundle.message(decryptString(548134740 - (-25724).toChar().code, -548134740 - -(-30155).toChar().code, 118609268758797L.toInt()))).withMargin(left = 25)
    }
    spanGridBuilder.existingRowChild {
      // The rule runs on the current text; see intValueTextBoxValidationRule for what passes.
      textBox(pingDelayProperty.value, lifetime).withValidationRule(lifetime, validation = {
        intValueTextBoxValidationRule(it)
      }).withMargin(left = 5)
    }
    spanGridBuilder.existingRowChild {
      durationUnitComboBox(lifetime, pingDelayProperty)
    }
  }

  /**
   * Groups the transport and wire rows. The panel's expanded state is stored in
   * componentState.connectionStatePanelExpanded.
   */
  private fun connectionStatePanel(verticalGridBuilder: VerticalGridBuilder, lifetime: Lifetime, project: Project) {
    verticalGridBuilder.row {
      verticalGrid(decryptString(-1762105080 - -12845, -1762105080 - -7203, 86356374520297L.toInt())) {
        transportPanel(this, lifetime, project)
        wirePanel(this, lifetime, project)
      }.inCollapsiblePanel(PlatformSplitBundle.message(decryptString(-1762105080 - -12842, 1762105080 - 8306, 86356374520297L.toInt())), getModel().componentState.connectionStatePanelExpanded).apply {
        isExpanded.advise(lifetime) { isExpanded ->
          getModel().componentState.connectionStatePanelExpanded = isExpanded
        }
      }
    }
  }

  /**
   * Transport row: a caption, the transport speed text, which takes the spare width through
   * BeSizingType.Fill, and a button that calls dropTransport.
   */
  private fun transportPanel(spanGridBuilder: SpanGridBuilder, lifetime: Lifetime, project: Project) {
    spanGridBuilder.newRowChild {
      label(PlatformSplitBundle.message(decryptString(1000195170 - (-11631).toChar().code, 1000195170 - (-188).toChar().code, 109597975341835L.toInt()))).withSubItemMargin()
    }
    spanGridBuilder.existingRowChild(BeSizingType.Fill) {
      label(getModel().transportSpeedStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    spanGridBuilder.existingRowChild {
      button(PlatformSplitBundle.message(decryptString(-1951239090 - 20736, 1951239090 + 28331, 21708715964823L.toInt())), lifetime) {
        dropTransport(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Wire row: a caption, the wire connection state in monospace, and a button that calls dropWire.
   */
  private fun wirePanel(spanGridBuilder: SpanGridBuilder, lifetime: Lifetime, project: Project) {
    spanGridBuilder.newRowChild {
      label(PlatformSplitBundle.message(decryptString(-1622908740 - -(-32059).toChar().code, 1622908740 - 22180, 113826846177625L.toInt()))).withSubItemMargin()
    }
    spanGridBuilder.existingRowChild {
      label(getModel().wireConnectionStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    spanGridBuilder.existingRowChild {
      button(PlatformSplitBundle.message(decryptString(-148109100 - -28076, -148109100 - -7370, 70227158363223L.toInt())), lifetime) {
        dropWire(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * One collapsible panel for the config properties, with its state in
   * componentState.connectionConfigPanelExpanded. An overload with the same name, taking a
   * SpanGridBuilder, fills it.
   */
  private fun connectionConfigPanel(verticalGridBuilder: VerticalGridBuilder, lifetime: Lifetime) {
    verticalGridBuilder.row {
      verticalGrid(decryptString(-963102360 - 18406, -963102360 + -(-22045).toChar().code, 116059569417044L.toInt())) {
        connectionControlPanel(this, lifetime)
      }.inCollapsiblePanel(PlatformSplitBundle.message(decryptString(-963102360 - 18407, -963102360 + -(-22287).toChar().code, 116059569417044L.toInt())), getModel().componentState.connectionConfigPanelExpanded).apply {
        isExpanded.advise(lifetime) { isExpanded ->
          getModel().componentState.connectionConfigPanelExpanded = isExpanded
        }
      }
    }
  }

  /**
   * Forwards to the SpanGridBuilder overload of connectionConfigPanel, which is chosen by the
   * argument type.
   */
  private fun connectionControlPanel(spanGridBuilder: SpanGridBuilder, lifetime: Lifetime) {
    connectionConfigPanel(spanGridBuilder, lifetime)
  }

  private fun connectionConfigPanel(spanGridBuilder: SpanGridBuilder, lifetime: Lifetime) {
    // Rows appear in the order of connectionConfigProperties. An empty list leaves the panel with
    // no rows.
    for (connectionConfigProperty in getModel().connectionConfigProperties) {
      addConnectionConfigProperty(spanGridBuilder, lifetime, connectionConfigProperty)
    }
  }

  /**
   * Each property gets one row: its name, a text box bound to its value, and a unit or suffix
   * control.
   */
  private fun addConnectionConfigProperty(spanGridBuilder: SpanGridBuilder, lifetime: Lifetime, connectionConfigProperty: ConnectionConfigProperty<*>) {
    spanGridBuilder.apply {
      newRowChild {
        label(connectionConfigProperty.name).withSubItemMargin()
      }

      // A value that is not a number is cleared
      if (connectionConfigProperty.value.value.toLongOrNull() == null) {
        // For example, "3000000000" parses as a Long and is kept. It then fails the Int-based
        // validation rule below.
        connectionConfigProperty.value.set("")
      }
      existingRowChild {
        textBox(connectionConfigProperty.value, lifetime).withValidationRule(lifetime, validation = {
          intValueTextBoxValidationRule(it)
        }).withMargin(left = 10)
      }

      // Duration properties get a unit combo box. Int properties get a fixed label built from
      // their suffix. Any other subtype raises an error while the panel is being built.
      val controlToAdd = when (connectionConfigProperty) {
        is ConnectionConfigDurationProperty -> durationUnitComboBox(lifetime, connectionConfigProperty)
        is ConnectionConfigIntProperty -> label(Property(connectionConfigProperty.suffix), lifetime)
        else -> error(decryptString(-1218688860 - 7701, 1218688860 - 14039, 39334529183842L.toInt()))
      }
      existingRowChild {
        controlToAdd.withMargin(left = 5)
      }
    }
  }

  /**
   * The text must parse as an Int and be zero or more. For example, "" or "1e3" fails the first
   * check, "-1" fails the second, and "0" passes.
   */
  private fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
    val value = valueString.toIntOrNull() ?: return ValidationCheckResult(errorMessage = decryptString(-1516217760 + -(-8879).toChar().code, -1516217760 + -(-128).toChar().code, 82911564982243L.toInt()))
    if (value < 0) {
      return ValidationCheckResult(errorMessage = decryptString(-1516217760 + -(-8872).toChar().code, -1516348830 - -(-10555).toChar().code, 82911564982243L.toInt()))
    }
    return ValidationCheckResult(validationStatus = ValidationStates.validationPassed)
  }

  /**
   * Bound two-way to the property's unit. The choices come from durationUnitValues, and each is
   * shown through shorten.
   */
  private fun durationUnitComboBox(lifetime: Lifetime, connectionConfigProperty: ConnectionConfigDurationProperty): BeControl {
    return combobox(
      connectionConfigProperty.unit,
      lifetime,
      ConnectionConfigInternalWidgetModel.durationUnitValues,
      renderer = {
        label(shorten(it))
      }).withMargin(left = 5).withMaxSize(width = 150)
  }

  /**
   * Protected so that subclass panels can indent their rows the same way as the rows here.
   */
  protected fun BeControl.withSubItemMargin(): BeControl {
    return withMargin(left = SUB_ITEM_MARGIN_LEFT)
  }

  @NlsSafe
  private fun shorten(unit: DurationUnit): String {
    return when (unit) {
      DurationUnit.MILLISECONDS -> decryptString(-2058716490 - 29850, -2058716490 - 8054, 49660470598901L.toInt())
      else -> {
        unit.name
      }
    }
  }
}
