/*
 * Chooses how a backend tool window is extracted for a client session, given its id.
 * getBackendToolWindowMode tries a registry override first, then a view-model extractor, then the
 * extractor extension point, then the factory type, and finally getDefaultMode. The first non-null
 * answer wins, and controller sessions get DISABLE in place of an unsupported mode. Every id and
 * key the code compares against comes from decryptString, which decodes entries of a shared table
 * on demand. The object's init fills that table through unpackStrings, so it is ready before any
 * method runs.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

/**
 * Holds no per-session state; the only mutable state is the two string arrays, which are written
 * once per slot.
 */
object BackendToolWindowModeProvider {
  // String constants are kept encrypted and decoded on first use
  private val encryptedStrings: Array<String?> = arrayOfNulls(22)
  /**
   * Caches decoded results by slot; null marks a slot not yet decoded, and both arrays have 22
   * slots, so every computed index must be below 22.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(22)

  init {
    val count = unpackStrings("", 7, 23, 0)
    // The second call starts at the count returned by the first, so its entries go into the same
    // table right after the first block's entries.
    unpackStrings("", '1'.code, 3, count)
  }

  /**
   * A null id short-circuits to DISABLE; a non-null id can still end as DISABLE through the
   * controller check below.
   */
  fun getBackendToolWindowMode(
    id: String?,
    session: ClientProjectSession
  ): ToolWindowExtractorMode {
    val resultMode = when {
      id == null -> ToolWindowExtractorMode.DISABLE
      else -> {
        // must be checked at the first
        getForcedMode(id) ?: findViewModelExtractor(id, session)?.mode
        ?: ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }?.mode
        // Tool windows whose factory implements ViewModelToolWindowFactory are extracted per client
          ?: (findToolWindowFactory(id) as? ViewModelToolWindowFactory)?.let { ToolWindowExtractorMode.PER_CLIENT }
        ?: getDefaultMode(id, session)
      }
    }
    // A controller does not get tool windows whose mode is unsupported
    if (session.isController) {
      if (resultMode.isUnsupported) {
        return ToolWindowExtractorMode.DISABLE
      }
    }
    return resultMode
  }

  /**
   * The first six ids match regardless of session. After the controller branch opens, any id it
   * does not name gets PROJECTOR_STEALING, so the checks below it only run for non-controller app
   * sessions.
   */
  private fun getDefaultMode(
    id: String,
    session: ClientProjectSession
  ): ToolWindowExtractorMode {
    // Only the low 32 bits of the literal are kept; each call pairs this seed with its own two
    // keys to pick a table slot and its decoding key.
    val seed = 60695556029782L.toInt()
    return when {
      decryptString(921815310 - 1182, -921815310 - 12351, seed) == id -> ToolWindowExtractorMode.MIRROR
      decryptString(921815310 - 1179, 921815310 + 10988, seed) == id -> ToolWindowExtractorMode.MIRROR
      decryptString(921815310 - 1180, 921815310 + 2050, seed) == id -> ToolWindowExtractorMode.MIRROR
      decryptString(921815310 - 1177, -921815310 - 11249, seed) == id -> ToolWindowExtractorMode.MIRROR
      decryptString(921815310 - 1178, -921815310 - 9753, seed) == id -> ToolWindowExtractorMode.FALLBACK
      decryptString(921815310 - 1175, 921815310 + 1351, seed) == id -> ToolWindowExtractorMode.DISABLE

      session.appSession.isController -> when {
        decryptString(921815310 - 1176, 921815310 + 10181, seed) == id ->
          when {
            // A registry flag switches this id between PROJECTOR_INSTANCING and PER_CLIENT.
            Registry.`is`(decryptString(921815310 - 1173, -921815310 - 7395, seed)) -> ToolWindowExtractorMode.PROJECTOR_INSTANCING
            else -> ToolWindowExtractorMode.PER_CLIENT
          }
        decryptString(921815310 - 1174, 921815310 + 10271, seed) == id ->
          when {
            Registry.`is`(decryptString(921815310 - 1171, -921815310 - -5321, seed)) -> ToolWindowExtractorMode.PROJECTOR_STEALING
            else -> ToolWindowExtractorMode.MIRROR
          }
        // This id gets FALLBACK only when the debugger host is not using useLuxDebugger; otherwise
        // it falls through to PROJECTOR_STEALING.
        decryptString(921815310 - 1172, 921815310 - 7045, seed) == id && !BackendDebuggerHost.useLuxDebugger(session.appSession) -> ToolWindowExtractorMode.FALLBACK
        else -> ToolWindowExtractorMode.PROJECTOR_STEALING
      }
      decryptString(921815310 - 1169, 921815310 + 12952, seed) == id ->
        when {
          // Without the registry flag, this id stays UNSUPPORTED.
          Registry.`is`(decryptString(921815310 - 1170, 921815310 + 14058, seed)) -> ToolWindowExtractorMode.MIRROR
          else -> ToolWindowExtractorMode.UNSUPPORTED
        }
      decryptString(921815310 - 1167, -921815310 - -3890, seed) == id -> ToolWindowExtractorMode.MIRROR
      decryptString(921815310 - 1168, 921815310 - 6210, seed) == id -> ToolWindowExtractorMode.PER_CLIENT

      else -> ToolWindowExtractorMode.UNSUPPORTED
    }
  }

  /**
   * Returns true for exactly two ids, matched by exact string equality, and false for everything
   * else, including an empty id.
   */
  fun isSafeToolWindow(id: String): Boolean {
    val seed = 90980363109017L.toInt()
    return when {
      decryptString(-70908870 - -14199, -70908870 - -19145, seed) == id -> true
      decryptString(-70908870 - -14197, 70908870 - 20109, seed) == id -> true
      else -> false
    }
  }

  private fun getForcedMode(id: String): ToolWindowExtractorMode? {
    val seed = 73391308235387L.toInt()
    // The registry value is a list of id=MODE entries separated by semicolons, for example
    // "a=MIRROR;b=BAD".
    val registryValue = Registry.stringValue(decryptString(1092992730 - 58252, 1092992730 - 57783, seed))
    if (registryValue.isEmpty()) {
      return null
    }

    for (part in registryValue.split(';')) {
      // With limit 2, only the first '=' splits the entry, so any later '=' stays in the mode
      // text, and entries without '=' are skipped.
      val pair = part.split('=', limit = 2)
      if (pair.size != 2) continue

      if (id == pair[0].trim()) {
        try {
          // For "a=MIRROR" and id "a", this returns MIRROR. For id "b", valueOf throws, the
          // warning is logged, and the loop goes on, so a later valid entry for the same id can
          // still win.
          return ToolWindowExtractorMode.valueOf(pair[1].trim())
        }
        catch (ex: IllegalArgumentException) {
          Logger.getInstance(BackendToolWindowModeProvider::class.java).warn(ex)
        }
      }
    }

    return null
  }

  val supportedToolWindowsList: String
    get() {
      val seed = 84576009213582L.toInt()
      return when {
        // CLion and AppCode use one bundle key, and every other platform uses the second key.
        PlatformUtils.isCLion() || PlatformUtils.isAppCode() -> SplitBackendBundle.message(decryptString(486793980 + 3265, 486793980 - 15915, seed))
        else -> SplitBackendBundle.message(decryptString(486793980 + 3264, -486793980 - -3669, seed))
      }
    }

  // Splits a block of length-prefixed entries into the encrypted string table
  private fun unpackStrings(block: String, firstLength: Int, key: Int, start: Int): Int {
    // The first entry's length is passed in. Each later entry is preceded by one char whose code
    // is that entry's length. The return value is the next free slot.
    var count = start
    var position = 0
    var length = firstLength
    while (true) {
      val chars = block.substring(position, position + length).toCharArray()
      var i = 0
      do {
        // The mask repeats every 7 chars, so char 8 uses blockMask(1) just as char 1 does.
        chars[i] = (chars[i].code xor (key xor blockMask(i % 7))).toChar()
        i++
      } while (i < chars.size)
      encryptedStrings[count++] = String(chars).intern()
      position += length
      // Reaching or passing the end of the block stops the loop, so the last entry has no trailing
      // length char.
      if (position >= block.length) {
        return count
      }
      length = block[position].code
      position++
    }
  }

  /**
   * Called only with i % 7, so the else branch serves position 6.
   */
  private fun blockMask(position: Int): Int = when (position) {
    0 -> 80
    1 -> 4
    2 -> 113
    3 -> 92
    4 -> 97
    5 -> 68
    else -> 66
  }

  private fun decryptString(indexKey: Int, charKey: Int, seed: Int): String {
    // Keeps only the low 16 bits after the XORs, and the result is used directly as the table
    // slot.
    val index = (indexKey xor seed xor 0xffffb927.toInt()) and 0xffff
    // A slot is decoded once, and later calls return the cached string.
    if (decodedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The shift comes from the first char's low byte mapped through substitution. Both starting
      // keys are lowered by it and wrapped back into 0..255.
      val shift = substitution(chars[0].code and 0xff)
      val mixed = charKey xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The even key uses the low byte of mixed, and the odd key uses its second byte.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and XORs in the decoded char, so each char's key
          // depends on the previous decoded char of the same parity; for example, key 0x01 rotates
          // to 0x20.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The interned copy makes repeated lookups return the same String instance.
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }

  /**
   * Maps each byte value 0..254 to a byte, and else covers 255; callers mask with 0xff, so every
   * input falls in range.
   */
  private fun substitution(value: Int): Int = when (value) {
    0 -> 78
    1 -> 74
    2 -> 239
    3 -> 88
    4 -> 59
    5 -> 144
    6 -> 162
    7 -> 156
    8 -> 110
    9 -> 109
    10 -> 61
    11 -> 41
    12 -> 106
    13 -> 228
    14 -> 213
    15 -> 19
    16 -> 76
    17 -> 101
    18 -> 134
    19 -> 203
    20 -> 52
    21 -> 55
    22 -> 46
    23 -> 218
    24 -> 209
    25 -> 145
    26 -> 158
    27 -> 172
    28 -> 111
    29 -> 12
    30 -> 191
    31 -> 184
    32 -> 197
    33 -> 7
    34 -> 40
    35 -> 103
    36 -> 253
    37 -> 157
    38 -> 84
    39 -> 188
    40 -> 199
    41 -> 208
    42 -> 48
    43 -> 165
    44 -> 242
    45 -> 231
    46 -> 180
    47 -> 214
    48 -> 121
    49 -> 245
    50 -> 135
    51 -> 11
    52 -> 163
    53 -> 20
    54 -> 29
    55 -> 196
    56 -> 211
    57 -> 183
    58 -> 112
    59 -> 116
    60 -> 87
    61 -> 63
    62 -> 25
    63 -> 241
    64 -> 39
    65 -> 200
    66 -> 4
    67 -> 137
    68 -> 117
    69 -> 98
    70 -> 142
    71 -> 160
    72 -> 6
    73 -> 27
    74 -> 166
    75 -> 147
    76 -> 44
    77 -> 251
    78 -> 126
    79 -> 9
    80 -> 113
    81 -> 18
    82 -> 148
    83 -> 178
    84 -> 22
    85 -> 235
    86 -> 2
    87 -> 37
    88 -> 152
    89 -> 149
    90 -> 129
    91 -> 114
    92 -> 123
    93 -> 3
    94 -> 51
    95 -> 216
    96 -> 212
    97 -> 210
    98 -> 32
    99 -> 53
    100 -> 70
    101 -> 234
    102 -> 99
    103 -> 219
    104 -> 60
    105 -> 169
    106 -> 206
    107 -> 174
    108 -> 133
    109 -> 189
    110 -> 140
    111 -> 217
    112 -> 192
    113 -> 236
    114 -> 95
    115 -> 167
    116 -> 119
    117 -> 86
    118 -> 90
    119 -> 205
    120 -> 146
    121 -> 43
    122 -> 13
    123 -> 232
    124 -> 1
    125 -> 190
    126 -> 28
    127 -> 127
    128 -> 34
    129 -> 141
    130 -> 130
    131 -> 14
    132 -> 248
    133 -> 220
    134 -> 254
    135 -> 182
    136 -> 75
    137 -> 49
    138 -> 249
    139 -> 215
    140 -> 237
    141 -> 150
    142 -> 102
    143 -> 131
    144 -> 83
    145 -> 93
    146 -> 195
    147 -> 187
    148 -> 154
    149 -> 15
    150 -> 250
    151 -> 120
    152 -> 91
    153 -> 66
    154 -> 138
    155 -> 92
    156 -> 5
    157 -> 77
    158 -> 170
    159 -> 173
    160 -> 72
    161 -> 104
    162 -> 151
    163 -> 244
    164 -> 97
    165 -> 233
    166 -> 33
    167 -> 79
    168 -> 161
    169 -> 62
    170 -> 252
    171 -> 54
    172 -> 225
    173 -> 50
    174 -> 26
    175 -> 21
    176 -> 227
    177 -> 185
    178 -> 36
    179 -> 155
    180 -> 168
    181 -> 58
    182 -> 89
    183 -> 143
    184 -> 17
    185 -> 24
    186 -> 42
    187 -> 179
    188 -> 105
    189 -> 31
    190 -> 47
    191 -> 175
    192 -> 115
    193 -> 201
    194 -> 132
    195 -> 222
    196 -> 226
    197 -> 118
    198 -> 64
    199 -> 10
    200 -> 230
    201 -> 125
    202 -> 221
    203 -> 229
    204 -> 139
    205 -> 177
    206 -> 238
    207 -> 176
    208 -> 67
    209 -> 223
    210 -> 0
    211 -> 96
    212 -> 82
    213 -> 153
    214 -> 80
    215 -> 122
    216 -> 68
    217 -> 224
    218 -> 246
    219 -> 204
    220 -> 81
    221 -> 247
    222 -> 159
    223 -> 240
    224 -> 94
    225 -> 198
    226 -> 69
    227 -> 56
    228 -> 23
    229 -> 255
    230 -> 108
    231 -> 8
    232 -> 124
    233 -> 73
    234 -> 71
    235 -> 202
    236 -> 181
    237 -> 193
    238 -> 186
    239 -> 128
    240 -> 107
    241 -> 35
    242 -> 100
    243 -> 207
    244 -> 38
    245 -> 16
    246 -> 45
    247 -> 85
    248 -> 171
    249 -> 164
    250 -> 243
    251 -> 57
    252 -> 65
    253 -> 30
    254 -> 194
    else -> 136
  }
}
