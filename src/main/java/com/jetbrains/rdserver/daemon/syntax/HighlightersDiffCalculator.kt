/*
 * Finds which highlighters to remove and which to add by walking an old and a new highlighter
 * iterator side by side, comparing start and end offsets as in a merge, so both sequences are
 * treated as ordered by position. Pairs whose range or text-attribute keys differ are reported on
 * both sides, and unmatched entries go to one side only. A helper drains an iterator into a list
 * and always disposes it. The rest of the file builds a small table of strings once at
 * initialization and turns an index into a cached string for the assertion message.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

/**
 * Delegates to userData(), so the keys are kept with each highlighter rather than in a field here.
 * The type is nullable, so a highlighter may have no keys set.
 */
var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

/**
 * Returns removed old entries first and added new entries second, each in the order the iterators
 * produced them. Both iterators are consumed but not disposed here. Example: old [0,3] and new
 * [0,5] share a start, and old.end 3 is not greater than new.end 5, so the pair is compared,
 * differs, and lands in both lists.
 */
fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, new: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
  val removed = ArrayList<TOld>()
  val added = ArrayList<TNew>()
  // The outer loop runs until both iterators are exhausted. When only one is left, one of the
  // inner loops drains it.
  while (!(old.atEnd() && new.atEnd())) {
    // old highlighters that start before the current new one
    while (!old.atEnd() && (new.atEnd() || old.start < new.start)) {
      removed.add(old.current)
      old.advance()
    }
    // new highlighters that end before the current old one
    while (!new.atEnd() && (old.atEnd() || old.end > new.end)) {
      added.add(new.current)
      new.advance()
    }
    // The inner loops may have exhausted one side, so there is no pair to compare yet. Going back
    // to the top lets the remaining side be drained.
    if (old.atEnd() || new.atEnd()) continue
    // Reaching this line means the old start is not before the new start and the old end is not
    // after the new end. Identical highlighters produce no output, and any mismatch is reported as
    // a replacement.
    if (old.start != new.start || old.end != new.end || !old.textAttributesKeys.contentEquals(new.textAttributesKeys)) {
      removed.add(old.current)
      added.add(new.current)
    }
    // Both sides advance together, so a matched or replaced pair is never compared again.
    new.advance()
    old.advance()
  }
  // Kotlin evaluates the message lambda only when the assertion fails, so the lookup runs only on
  // failure. The check runs only when JVM assertions are enabled.
  assert(old.atEnd() && new.atEnd()) { decodeString(-1774425660 + -(-29509).toChar().code, 1774425660 + (-27560).toChar().code, 67733408726217L.toInt()) }
  return Pair(removed, added)
}

/**
 * Leaves the iterator exhausted. Because disposal sits in finally, the iterator is released even
 * if reading current or advance throws.
 */
fun <T> THighlighterIterator<T>.toList(): List<T> {
  val list = ArrayList<T>()
  try {
    while (!this.atEnd()) {
      list.add(this.current)
      this.advance()
    }
  } finally {
    this.dispose()
  }
  return list
}

/**
 * Filled once when the file's properties are initialized, before any lookup can read it.
 */
private val decodedStrings: Array<String?> = unpackStrings()

// Each packed segment starts with an entry of fixed length; every following entry is prefixed by its length
private fun unpackStrings(): Array<String?> {
  // Both segments write into this one seven-slot table, so together they must yield at most seven
  // entries.
  val strings = arrayOfNulls<String>(7)
  // The count returned by the first segment becomes the start slot of the second, so their entries
  // do not overlap.
  val count = unpackSegment("", 3, 62, strings, 0)
  unpackSegment("", 18, 113, strings, count)
  return strings
}

/**
 * Returns the next free slot index. Each character is XORed with key XOR a mask that repeats every
 * seven positions within an entry, so the mask restarts at the beginning of each entry.
 */
private fun unpackSegment(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
  var count = start
  var length = firstLength
  var pos = 0
  while (true) {
    val chars = packed.substring(pos, pos + length).toCharArray()
    for (j in chars.indices) {
      val mask: Int =
        when (j % 7) {
          0 -> 104
          1 -> 72
          2 -> 127
          3 -> 22
          4 -> 81
          5 -> 68
          else -> 110
        }
      chars[j] = (chars[j].code xor (key xor mask)).toChar()
    }
    target[count++] = String(chars).intern()
    pos += length
    if (pos >= packed.length) return count
    // After the first entry, the character at pos holds the length of the next entry, and pos then
    // moves past it.
    length = packed[pos].code
    pos++
  }
}

private fun decodeString(encodedUint16Index: Int, encoded: Int, key: Int): String {
  // The index is masked to 16 bits. It must be below seven, or the array reads throw.
  val index: Int = (encodedUint16Index xor key xor -7742) and 65535
  // Each slot is transformed at most once. Later calls return the cached string.
  if (decodeCache[index] == null) {
    // The !! throws if the table slot was never filled.
    val chars: CharArray = decodedStrings[index]!!.toCharArray()
    // The low byte of the first stored character selects this table entry.
    val seed: Int =
      when (chars[0].code and 255) {
        0 -> 114
        1 -> 75
        2 -> 115
        3 -> 135
        4 -> 67
        5 -> 176
        6 -> 172
        7 -> 95
        8 -> 217
        9 -> 175
        10 -> 64
        11 -> 151
        12 -> 5
        13 -> 94
        14 -> 200
        15 -> 148
        16 -> 91
        17 -> 194
        18 -> 83
        19 -> 88
        20 -> 133
        21 -> 93
        22 -> 198
        23 -> 6
        24 -> 4
        25 -> 39
        26 -> 207
        27 -> 109
        28 -> 3
        29 -> 157
        30 -> 244
        31 -> 89
        32 -> 110
        33 -> 239
        34 -> 240
        35 -> 162
        36 -> 121
        37 -> 0
        38 -> 104
        39 -> 9
        40 -> 180
        41 -> 182
        42 -> 127
        43 -> 10
        44 -> 173
        45 -> 219
        46 -> 90
        47 -> 108
        48 -> 60
        49 -> 49
        50 -> 152
        51 -> 142
        52 -> 45
        53 -> 238
        54 -> 48
        55 -> 107
        56 -> 132
        57 -> 245
        58 -> 18
        59 -> 19
        60 -> 46
        61 -> 225
        62 -> 92
        63 -> 63
        64 -> 226
        65 -> 86
        66 -> 29
        67 -> 179
        68 -> 235
        69 -> 33
        70 -> 72
        71 -> 51
        72 -> 221
        73 -> 231
        74 -> 54
        75 -> 205
        76 -> 65
        77 -> 126
        78 -> 181
        79 -> 214
        80 -> 77
        81 -> 254
        82 -> 38
        83 -> 11
        84 -> 237
        85 -> 146
        86 -> 68
        87 -> 137
        88 -> 190
        89 -> 149
        90 -> 59
        91 -> 201
        92 -> 230
        93 -> 80
        94 -> 215
        95 -> 169
        96 -> 208
        97 -> 185
        98 -> 178
        99 -> 131
        100 -> 102
        101 -> 71
        102 -> 44
        103 -> 199
        104 -> 213
        105 -> 184
        106 -> 125
        107 -> 167
        108 -> 212
        109 -> 204
        110 -> 21
        111 -> 57
        112 -> 32
        113 -> 118
        114 -> 183
        115 -> 248
        116 -> 2
        117 -> 243
        118 -> 188
        119 -> 122
        120 -> 251
        121 -> 209
        122 -> 24
        123 -> 136
        124 -> 223
        125 -> 81
        126 -> 96
        127 -> 144
        128 -> 154
        129 -> 14
        130 -> 145
        131 -> 233
        132 -> 192
        133 -> 191
        134 -> 100
        135 -> 234
        136 -> 141
        137 -> 195
        138 -> 13
        139 -> 160
        140 -> 47
        141 -> 255
        142 -> 170
        143 -> 35
        144 -> 158
        145 -> 147
        146 -> 22
        147 -> 66
        148 -> 52
        149 -> 153
        150 -> 197
        151 -> 189
        152 -> 128
        153 -> 253
        154 -> 150
        155 -> 17
        156 -> 112
        157 -> 196
        158 -> 236
        159 -> 129
        160 -> 187
        161 -> 15
        162 -> 70
        163 -> 130
        164 -> 40
        165 -> 101
        166 -> 27
        167 -> 168
        168 -> 73
        169 -> 218
        170 -> 55
        171 -> 12
        172 -> 177
        173 -> 242
        174 -> 203
        175 -> 216
        176 -> 99
        177 -> 166
        178 -> 84
        179 -> 43
        180 -> 34
        181 -> 252
        182 -> 85
        183 -> 164
        184 -> 25
        185 -> 105
        186 -> 98
        187 -> 87
        188 -> 20
        189 -> 139
        190 -> 78
        191 -> 69
        192 -> 62
        193 -> 26
        194 -> 7
        195 -> 222
        196 -> 119
        197 -> 36
        198 -> 220
        199 -> 76
        200 -> 103
        201 -> 249
        202 -> 246
        203 -> 193
        204 -> 106
        205 -> 156
        206 -> 224
        207 -> 227
        208 -> 202
        209 -> 117
        210 -> 229
        211 -> 123
        212 -> 97
        213 -> 23
        214 -> 211
        215 -> 111
        216 -> 53
        217 -> 28
        218 -> 61
        219 -> 210
        220 -> 171
        221 -> 124
        222 -> 8
        223 -> 155
        224 -> 113
        225 -> 186
        226 -> 228
        227 -> 138
        228 -> 161
        229 -> 134
        230 -> 165
        231 -> 30
        232 -> 16
        233 -> 163
        234 -> 82
        235 -> 74
        236 -> 56
        237 -> 174
        238 -> 206
        239 -> 159
        240 -> 120
        241 -> 247
        242 -> 116
        243 -> 42
        244 -> 37
        245 -> 232
        246 -> 58
        247 -> 41
        248 -> 143
        249 -> 31
        250 -> 50
        251 -> 79
        252 -> 250
        253 -> 1
        254 -> 140
        else -> 241
      }
    val k: Int = key xor encoded
    // The low byte of k minus seed is wrapped into 0..255. For example, 10 minus 20 gives -10,
    // which becomes 246.
    var evenKey: Int = (k and 255) - seed
    if (evenKey < 0) {
      evenKey += 256
    }
    // Bits 8 to 15 of k give the starting key for odd positions, wrapped the same way.
    var oddKey: Int = ((k and 65535) ushr 8) - seed
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i: Int in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // After each use, the key is rotated right by three bits within eight bits and mixed with
        // the resulting character. Each position therefore depends on everything before it at the
        // same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 255
      } else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 255
      }
    }
    decodeCache[index] = String(chars).intern()
  }
  return decodeCache[index]!!
}

/**
 * Has the same seven slots as decodedStrings, because decodeString uses one index for both arrays.
 */
private val decodeCache: Array<String?> = arrayOfNulls<String>(7)
