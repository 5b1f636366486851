/*
 * Builds the remote popup-menu model for a list of intention actions and serves that menu's
 * execute, preview and submenu-expand requests. createModel turns CachedIntentions into model
 * items and gives each item a new id from idCounter. The same conversion records the action behind
 * each id in actionsById, and records the full cached item in itemsById for top-level entries. The
 * execute, preview and expand handlers only look ids up in these two maps, so they can resolve
 * nothing until conversion has filled them. A companion string table supplies the texts of the log
 * messages.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import javax.swing.Icon

/**
 * One instance serves one menu for one client session and editor, and it owns the id maps its
 * handlers read.
 */
internal class AltEnterMenu(
  private val session: ClientProjectSession,
  private val editor: Editor,
) {
  
  /**
   * Keeps the packed message texts and a lazily filled cache of their decoded forms, shared by all
   * instances.
   */
  companion object {
    
    // Encoded message texts; decoded on first use by decryptString
    private val encryptedStrings: Array<String?>
    /**
     * Has the same 19 slots as encryptedStrings; a slot stays null until decryptString decodes
     * that index.
     */
    private val decryptedStrings: Array<String?>
    
    init {
      // count is the next free slot, and the two tables together fill at most these 19 slots.
      val strings = arrayOfNulls<String>(19)
      var count = 0
      // Two packed tables of length-prefixed chunks, each masked with its own key
      var data = ""
      var dataLength = data.length
      // The first chunk's length is set here; every later chunk takes its length from the char
      // just before it.
      var chunkLength = '\u0007'.code
      // Starts at -1 because each pass increments position first; on later passes that increment
      // steps past the length char.
      var position = -1
      var tableKey = 83
      var lastTable = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask cycles through seven values according to the char's place in the chunk, so
          // equal chars at different places are masked differently.
          val mask = when (j % 7) {
            0 -> 88
            1 -> 39
            2 -> 65
            3 -> 11
            4 -> 10
            5 -> 76
            else -> 24
          }
          // Each char is XORed with the table key combined with the positional mask, and the
          // result stays in the 16-bit char range.
          chars[j] = (chars[j].code xor (tableKey xor mask)).toChar()
          j++
        } while (j < chars.size)
        // Interning lets equal decoded texts share one instance.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // When data remains, the char at position holds the next chunk's length and the loop reads
        // on.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // The second table is the last one, so reaching its end ends the loop.
        if (lastTable) break
        // Switches to the second table, which has its own first-chunk length and its own key; the
        // flag makes its end final.
        data = ""
        dataLength = data.length
        chunkLength = '\u001f'.code
        position = -1
        tableKey = 31
        lastTable = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(19)
    }
    
    /**
     * Turns a pair of int codes and a per-call-site key into one table text, decodes it once and
     * caches it for later calls.
     */
    private fun decryptString(indexCode: Int, keyCode: Int, classKey: Int): String {
      // The slot index is the XOR of the index code, the class key and a constant, cut to 16 bits;
      // it must fall within the 19 slots.
      val index = (indexCode xor classKey xor 0x42cd) and 0xffff
      // A cache hit returns at once and skips the decoding below.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first packed char selects one of 256 offsets from this table.
      val offset = when (chars[0].code and 0xff) {
        0 -> 203
        1 -> 26
        2 -> 25
        3 -> 189
        4 -> 79
        5 -> 29
        6 -> 178
        7 -> 244
        8 -> 110
        9 -> 75
        10 -> 199
        11 -> 14
        12 -> 46
        13 -> 73
        14 -> 166
        15 -> 214
        16 -> 106
        17 -> 41
        18 -> 45
        19 -> 201
        20 -> 76
        21 -> 219
        22 -> 117
        23 -> 134
        24 -> 177
        25 -> 109
        26 -> 170
        27 -> 2
        28 -> 47
        29 -> 15
        30 -> 85
        31 -> 11
        32 -> 12
        33 -> 167
        34 -> 61
        35 -> 136
        36 -> 80
        37 -> 209
        38 -> 174
        39 -> 230
        40 -> 204
        41 -> 126
        42 -> 255
        43 -> 105
        44 -> 152
        45 -> 68
        46 -> 185
        47 -> 67
        48 -> 34
        49 -> 82
        50 -> 153
        51 -> 231
        52 -> 157
        53 -> 142
        54 -> 251
        55 -> 232
        56 -> 123
        57 -> 248
        58 -> 131
        59 -> 169
        60 -> 218
        61 -> 22
        62 -> 196
        63 -> 147
        64 -> 78
        65 -> 56
        66 -> 30
        67 -> 225
        68 -> 138
        69 -> 101
        70 -> 1
        71 -> 49
        72 -> 20
        73 -> 17
        74 -> 90
        75 -> 107
        76 -> 223
        77 -> 111
        78 -> 118
        79 -> 222
        80 -> 146
        81 -> 27
        82 -> 158
        83 -> 207
        84 -> 161
        85 -> 64
        86 -> 205
        87 -> 100
        88 -> 92
        89 -> 3
        90 -> 71
        91 -> 245
        92 -> 175
        93 -> 31
        94 -> 144
        95 -> 149
        96 -> 195
        97 -> 253
        98 -> 60
        99 -> 59
        100 -> 48
        101 -> 171
        102 -> 240
        103 -> 236
        104 -> 238
        105 -> 249
        106 -> 200
        107 -> 193
        108 -> 192
        109 -> 241
        110 -> 8
        111 -> 99
        112 -> 221
        113 -> 50
        114 -> 53
        115 -> 135
        116 -> 229
        117 -> 163
        118 -> 179
        119 -> 33
        120 -> 194
        121 -> 115
        122 -> 234
        123 -> 173
        124 -> 186
        125 -> 86
        126 -> 10
        127 -> 217
        128 -> 155
        129 -> 211
        130 -> 183
        131 -> 38
        132 -> 168
        133 -> 226
        134 -> 42
        135 -> 102
        136 -> 54
        137 -> 18
        138 -> 28
        139 -> 40
        140 -> 190
        141 -> 139
        142 -> 89
        143 -> 162
        144 -> 23
        145 -> 188
        146 -> 7
        147 -> 151
        148 -> 228
        149 -> 63
        150 -> 206
        151 -> 198
        152 -> 172
        153 -> 104
        154 -> 165
        155 -> 239
        156 -> 51
        157 -> 44
        158 -> 202
        159 -> 127
        160 -> 93
        161 -> 6
        162 -> 98
        163 -> 150
        164 -> 216
        165 -> 19
        166 -> 243
        167 -> 137
        168 -> 96
        169 -> 72
        170 -> 176
        171 -> 143
        172 -> 91
        173 -> 213
        174 -> 191
        175 -> 182
        176 -> 108
        177 -> 128
        178 -> 133
        179 -> 208
        180 -> 233
        181 -> 140
        182 -> 141
        183 -> 58
        184 -> 95
        185 -> 81
        186 -> 250
        187 -> 164
        188 -> 43
        189 -> 55
        190 -> 132
        191 -> 13
        192 -> 65
        193 -> 242
        194 -> 62
        195 -> 122
        196 -> 69
        197 -> 113
        198 -> 94
        199 -> 254
        200 -> 246
        201 -> 112
        202 -> 210
        203 -> 252
        204 -> 16
        205 -> 220
        206 -> 180
        207 -> 97
        208 -> 237
        209 -> 32
        210 -> 148
        211 -> 0
        212 -> 187
        213 -> 129
        214 -> 159
        215 -> 130
        216 -> 156
        217 -> 35
        218 -> 66
        219 -> 103
        220 -> 120
        221 -> 145
        222 -> 235
        223 -> 74
        224 -> 70
        225 -> 83
        226 -> 119
        227 -> 154
        228 -> 227
        229 -> 224
        230 -> 184
        231 -> 4
        232 -> 39
        233 -> 84
        234 -> 9
        235 -> 21
        236 -> 5
        237 -> 36
        238 -> 160
        239 -> 57
        240 -> 24
        241 -> 124
        242 -> 37
        243 -> 215
        244 -> 125
        245 -> 212
        246 -> 121
        247 -> 114
        248 -> 87
        249 -> 77
        250 -> 181
        251 -> 88
        252 -> 197
        253 -> 52
        254 -> 247
        else -> 116
      }
      // The two bytes of the low 16 bits of keyCode xor classKey, each minus the offset and
      // wrapped into 0..255, seed the even and odd keys.
      val mixedKey = keyCode xor classKey
      var evenKey = (mixedKey and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate rolling keys fed by the decoded chars
      for (j in chars.indices) {
        // Each rolling key is rotated right by three within one byte and then XORed with the char
        // it just decoded. So every char depends on all earlier chars of the same parity.
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The decoded text is stored in its slot, so later calls with the same index return it
      // without decoding again.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
  
  /** Intention items of this menu, keyed by item id. */
  private val itemsById: MutableMap<Int, IntentionActionWithTextCaching> = mutableMapOf()
  
  /**
   * Holds every executable action by id, both top-level and option actions; itemsById holds only
   * the top-level ones.
   */
  private val actionsById: MutableMap<Int, IntentionAction> = mutableMapOf()
  
  /**
   * The caller's lifetime bounds the submenu subscription, while execute and preview calls get
   * their own per-call lifetimes.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)
    
    // Converting first fills both id maps, so the handlers registered next can resolve every id
    // this call creates.
    val items = cachedIntentions.convertItems(session)
    model.items.set(RdPopupMenuModelItems(items, 0, 0))
    
    // setSuspendPreserveClientId runs the handlers as suspend calls that keep the requesting
    // client's identity.
    model.executeItem.setSuspendPreserveClientId { callLifetime, id -> executeItem(callLifetime, id) }
    model.previewItem.setSuspendPreserveClientId { callLifetime, id -> previewItem(callLifetime, id) }
    
    // An expand request names a top-level item id, and only ids present in itemsById can be
    // expanded.
    model.expandSubmenu.viewNotNull(lifetime) { _, expandRequest ->
      val item = itemsById[expandRequest.expandedItem]
        ?: return@viewNotNull LOG.debug(decryptString(477619080 - 28963, 477619080 - 44522, 15050042978488L.toInt()) + expandRequest.expandedItem)
      
      // Logs the expanded id and then builds that item's option actions into a fresh submenu.
      LOG.debug(decryptString(477619080 - 28941, 477619080 - 50004, 15050042978488L.toInt()) + expandRequest.expandedItem)
      
      val submenuModel = RdPopupSubmenuModel(null, true, true)
      // Converting again draws new ids, which are distinct from those of the nested children made
      // when the parent item was built. Both sets stay resolvable in actionsById.
      submenuModel.items.set(RdPopupMenuModelItems(item.optionActions.convertItems(session), 0, 0))
      // The submenu answers execute requests only; no preview handler is set on it.
      submenuModel.executeItem.setSuspendPreserveClientId { callLifetime, id -> executeItem(callLifetime, id) }
      
      // The model is marked prepared only after its items and handler are set, and only then is it
      // handed to the request.
      submenuModel.isPrepared.set(true)
      expandRequest.submenu.set(submenuModel)
    }
    
    // The root model is likewise marked prepared after all its handlers are wired.
    model.isPrepared.set(true)
    
    return model
  }
  
  /**
   * Returns true without running anything when the id is unknown, the call lifetime has ended, or
   * the project or editor is disposed. Returns false when indexing makes the action unusable or
   * the editor has no PSI file; otherwise returns what the invocation block yields.
   */
  private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
    val action = actionsById[id] ?: return true
    
    // Hints are hidden first, even when a later check ends the call.
    HintManager.getInstance().hideAllHints()
    
    if (lifetime.isNotAlive) return true
    if (session.project.isDisposed) return true
    if (editor.isDisposed) return true
    
    // isUsableInCurrentContext decides whether the action can run while indexing is in progress.
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return false
    
    // The read waits for committed documents, so the file matches the editor's current text.
    val file = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    } ?: return false
    
    // The invocation runs inside a UI-interaction marker built from this action.
    return BackendFeelLuckyUiHelper.getInstance(session.appSession)
      .executeWithUiInteractionMarker(IntentionActionFeelLuckyUiMarker.createToken(action)) {
        // The non-cancelable section keeps the chosen action from being cancelled halfway through.
        Cancellation.withNonCancelableSection().use { ShowIntentionActionsHandler.chooseActionAndInvoke(file, editor, action, action.text) }
      }
  }
  
  /**
   * Runs the same guards as executeItem but returns null for every failed check, and returns the
   * converted preview when all checks pass.
   */
  private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
    val action = actionsById[id] ?: return null
    
    HintManager.getInstance().hideAllHints()
    
    if (lifetime.isNotAlive) return null
    if (session.project.isDisposed) return null
    if (editor.isDisposed) return null
    
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return null
    
    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      val file = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null
      
      // Option actions have no entry in itemsById, so their preview gets offset -1.
      val fixOffset = itemsById[id]?.fixOffset ?: -1
      val previewInfo = IntentionPreviewComputable(session.project, action, file, editor, fixOffset).call()
      val converted = previewInfo.toRd()
      // A preview that toRd cannot convert is traced with its class name and content, and the
      // caller gets null.
      if (converted == null) {
        LOG.trace {
          val cls = previewInfo::class.java.simpleName
          decryptString(-645092466, -645071734, 98173717375314L.toInt()) + cls +
            decryptString(-645092467, -645082533, 98173717375314L.toInt()) + previewInfo
        }
      }
      converted
    }
  }
  
  /**
   * Each top-level item gets its icon and its group kind from the cache; actions the session may
   * not run are dropped first.
   */
  private fun CachedIntentions.convertItems(session: ClientProjectSession): List<RdPopupMenuModelItem>
    = allActions.filter { isSupported(it.action, session) }
    .map { convertItem(it, getIcon(it), getKind(it), session) }
  
  /**
   * The checks run in this order and the first match wins. For example, an action in both
   * errorFixes and intentions becomes ErrorFix.
   */
  private fun CachedIntentions.getKind(action: IntentionActionWithTextCaching): RdPopupMenuItemKind = when {
    errorFixes.contains(action) -> RdPopupMenuItemKind.ErrorFix
    inspectionFixes.contains(action) -> RdPopupMenuItemKind.InspectionFix
    intentions.contains(action) -> RdPopupMenuItemKind.Intention
    gutters.contains(action) -> RdPopupMenuItemKind.Gutter
    notifications.contains(action) -> RdPopupMenuItemKind.Notification
    else -> RdPopupMenuItemKind.Other
  }
  
  /**
   * Delegate wrappers are unwrapped first, so a wrapped PriorityAction keeps its priority; any
   * other action has no priority.
   */
  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    val unwrapped = IntentionActionDelegate.unwrap(intention)
    if (unwrapped !is PriorityAction) return null
    return when (unwrapped.priority) {
      PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
      PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
      PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
      PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
      PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
    }
  }
  
  /**
   * Top-level items go into both maps: itemsById for submenus and fix offsets, actionsById for
   * execute and preview.
   */
  private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    val itemId = idCounter.incrementAndGet()
    
    itemsById[itemId] = item
    
    val action = item.action
    actionsById[itemId] = action
    
    val optionActions = item.optionActions
    return action.doConvertItem(itemId, icon, optionActions, kind, session)
  }
  
  private fun IntentionAction.doConvertItem(
    itemId: Int,
    icon: Icon?,
    optionActions: List<IntentionAction>,
    kind: RdPopupMenuItemKind,
    session: ClientProjectSession,
  ): RdPopupMenuModelItem {
    // Display options are forwarded only for customizable actions and are null for all others.
    val customizableProperties = if (this is CustomizableIntentionAction) RdCustomizableIntentionActionProperties(
      this.isShowIcon,
      this.isSelectable,
      this.isShowSubmenu,
      this.tooltipText,
    ) else null
    // Only the first string form of the shortcut set is shown. Option actions become nested
    // children, and a non-empty list of them marks the item as having a submenu.
    return RdPopupMenuModelItem(
      itemId,
      icon?.toModel(),
      null,
      text.toRichAttributedText(),
      IntentionActionWithTextCaching.getShortcutSet(this)
        ?.getStringPresentation()
        ?.firstOrNull()
        ?.toRichAttributedText(),
      tryGetActionId(this),
      null,
      null,
      false,
      true,
      optionActions.isNotEmpty(),
      false,
      optionActions.convertItems(session),
      kind,
      getPriority(this),
      customizableProperties,
    )
  }
  
  /**
   * Children get an empty option list, so nesting never goes deeper than one level.
   */
  private fun List<IntentionAction>.convertItems(session: ClientProjectSession) = filter { isSupported(it, session) }.map { convertItem(it, emptyList(), session) }
  
  private fun convertItem(
    intention: IntentionAction,
    children: List<IntentionAction>,
    session: ClientProjectSession
  ): RdPopupMenuModelItem {
    // Only Iconable actions get an icon, asked for with flags 0.
    val icon = (intention as? Iconable)?.getIcon(0)
    
    val itemId = idCounter.incrementAndGet()
    actionsById[itemId] = intention
    
    return intention.doConvertItem(itemId, icon, children, RdPopupMenuItemKind.Other, session)
  }
  
  /**
   * The controller session is offered every action; any other session is not offered
   * RunInspectionIntention.
   */
  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean = when {
    projectSession.isController -> true
    
    action is RunInspectionIntention -> false
    
    else -> true
  }
  
  /**
   * Only actions that are also AnAction can have a registered id; any other action yields null.
   */
  private fun tryGetActionId(intention: IntentionAction): String? = (intention as? AnAction)?.let { ActionManager.getInstance().getId(it) }
}
