/*
 * Watches a bound component adapter for stalls where draw operations keep being collected but no
 * flush has been reported within the configured interval. An Alarm on a pooled thread runs
 * inspect() after an initial delay, and inspect() then reschedules itself every interval until the
 * alarm is disposed. notifyFlush() updates the timestamp that inspect() compares against. When a
 * stall is seen, inspect() reads the window's repaint manager and root pane state through
 * reflection and can log a warning. It can also launch EDT coroutines that try to restore that
 * state and force a repaint. Log texts, property names and setting keys all come from
 * decryptString, which decodes cached entries of a packed string table.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.StringTable
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [LuxFlushAwareAlarm] periodically checks that flushes keep arriving while draw operations are collected,
 * logs the window's buffer setup and optionally tries to recover it
 */
internal class LuxFlushAwareAlarm(internal val adapter: LuxComponentAdapter) : Alarm(Alarm.ThreadToUse.POOLED_THREAD, adapter.disposable) {

  /**
   * Set at construction, so the first check measures the gap from when the alarm was created until
   * a flush is reported.
   */
  private var lastFlushTime = Instant.now()

  /**
   * Indicate a received flush event
   */
  fun notifyFlush() {
    // Only the time is recorded; the next inspect() call measures elapsed time from this instant.
    lastFlushTime = Instant.now()
  }

  init {
    // The first check is scheduled only outside headless mode and when the enabled setting allows
    // it (default true). If it is skipped, inspect() never runs, because inspect() is what
    // reschedules itself.
    if (!isHeadless() && flushAwareEnabled) {
      addRequest({ inspect() }, flushAwareFirstFlushDelayMs)
    }
  }

  /**
   * Checks the state of the buffer and the receipt
   * of the flush event within a regular interval.
   */
  private fun inspect() {
    // Converting the Long to Int keeps its low 32 bits; this value is the key for every
    // decryptString call in inspect().
    val stringKey = 53629612581595L.toInt()

    // Milliseconds since the last flush. For example, a flush at 10 000 ms and a check at 10 250
    // ms give 250, which exceeds the default 100 ms interval.
    val lastFlushDuration = Instant.now().toEpochMilli() - lastFlushTime.toEpochMilli()
    // Zero means nothing is waiting to be flushed, so no stall is reported regardless of the gap.
    val droppedOperationsCount = adapter.drawOperationsCollected()

    // All three must hold: the adapter is bound, at least one operation was collected, and the gap
    // is strictly greater than the interval. With the default of 100, a gap of exactly 100 ms does
    // not trigger.
    if (adapter.isBound && droppedOperationsCount > 0 && lastFlushDuration > flushAwareIntervalMs) {
      val window = adapter.window

      // This cast requires the window to be a non-null RootPaneContainer.
      val rootPaneContainer = (window as RootPaneContainer)

      // The !! requires Swing to return a repaint manager for this window.
      val currentRepaintManager = RepaintManager.currentManager(window)!!
      val managerFieldName = decryptString(1644065149, -1644055640, stringKey)
      // Searches the manager's runtime class for a property with the decoded name. The unchecked
      // cast yields null when no such property exists.
      val managerProperty = currentRepaintManager::class.memberProperties.firstOrNull {
        it.name == managerFieldName
      } as? KProperty1<Any, *>

      // Accessibility is forced so that a non-public property can be read.
      managerProperty?.isAccessible = true
      val managerPropertyValue = managerProperty?.get(currentRepaintManager)

      // Keeps only the simple class name, so "a.b.C" becomes "C". The !! requires both the
      // property and its value to be present.
      val valueTypeName = managerPropertyValue!!::class.java.name.split(".").last()

      // Null when the window has no buffer strategy; auto-recovery then creates one.
      val windowBufferStrategy = window.bufferStrategy

      val isVsyncRequired = SwingUtilities3.isVsyncRequested(window)

      // Reads a Boolean property of the root pane by its decoded name. This falls back to false
      // when the root pane is null, the property is missing or its value is not a Boolean.
      val rootPaneFlag = rootPaneContainer.rootPane?.let {
        val rootPaneFieldName = decryptString(1644065147, -1644049528, stringKey)
        val rootPaneProperty = it::class.memberProperties.firstOrNull { property ->
          property.name == rootPaneFieldName
        } as? KProperty1<Any, *>?

        rootPaneProperty?.isAccessible = true
        rootPaneProperty?.get(it) as? Boolean
      } ?: false

      // Logging is controlled separately from recovery and forced repaint, so each of the three
      // can be switched off on its own.
      if (flushAwareInformEnabled) {

        // The extra text is added only when forced repaint is enabled; otherwise an empty string
        // is concatenated.
        val forceFlushNote = if (flushAwareForceFlush) decryptString(1644065146, -1644060440, stringKey) else ""
        // Alternates decoded text fragments with the measured values, then trimIndent strips
        // common leading indentation from the joined text.
        val warningMessage = (decryptString(1644065145, -1644042566, stringKey) + lastFlushDuration +
          decryptString(1644065144, -1644064694, stringKey) + droppedOperationsCount +
          decryptString(1644065143, -1644044135, stringKey) + forceFlushNote +
          decryptString(1644065142, 1644055539, stringKey) + valueTypeName +
          decryptString(1644065141, -1644038392, stringKey) + windowBufferStrategy +
          decryptString(1644065140, -1644047059, stringKey) + isVsyncRequired +
          decryptString(1644065139, 1644056256, stringKey) + rootPaneFlag +
          decryptString(1644065138, -1644039550, stringKey)).trimIndent()
        logger.warn(warningMessage)
      }

      // Swing state is changed on the EDT, with any modality so it still runs while a modal dialog
      // is open, and with the current ClientId context. The launch is bound to the adapter
      // lifetime's scope, so it is cancelled when that lifetime ends.
      if (flushAwareAutoRecovery) adapter.lifetime.coroutineScope.launch(
        Dispatchers.EDT + ModalityState.any().asContextElement() + ClientId.coroutineContext()
      ) {
        // The checks below use the values captured when inspect() ran on the pooled thread; they
        // are not re-read on the EDT.
        logger.info(decryptString(1644065137, 1644051724, stringKey))
        logger.info(decryptString(1644065136, 1644054046, stringKey))

        // swap in a fresh instance for the repaint manager's field unless its value already has the expected type
        if (valueTypeName != decryptString(1644065135, -1644048770, stringKey)) {
          logger.info(decryptString(1644065134, -1644053039, stringKey))
          // Loads a class by a decoded name and creates it through its no-argument constructor.
          // setAccessible allows that constructor to be non-public.
          val declaredConstructor = Class.forName(decryptString(1644065133, -1644067111, stringKey)).getDeclaredConstructor()
          declaredConstructor.isAccessible = true
          val replacement = declaredConstructor.newInstance()
          // Writes the new instance into the manager field named by the decoded string, using the
          // manager captured earlier.
          currentRepaintManager.setField(decryptString(1644065132, 1644037433, stringKey), replacement)
        }
        logger.info(decryptString(1644065131, 1644042790, stringKey))

        if (windowBufferStrategy == null) {
          logger.info(decryptString(1644065130, -1644042570, stringKey))
          // Creates a strategy with two buffers, only when none existed at inspection time.
          window.createBufferStrategy(2)
        }
        logger.info(decryptString(1644065129, -1644044547, stringKey))

        if (!isVsyncRequired) {
          logger.info(decryptString(1644065128, 1644051852, stringKey))
          // Requests vsync for the window only when it was not already requested.
          SwingUtilities3.setVsyncRequested(window, true)
        }
        logger.info(decryptString(1644065127, 1644038249, stringKey))

        if (!rootPaneFlag) {
          logger.info(decryptString(1644065126, -1644058504, stringKey))
          // Sets the root pane field to true, only when the captured flag was false or could not
          // be read.
          rootPaneContainer.rootPane.setField(decryptString(1644065124, -1644063019, stringKey), true)
        }
      }

      // Runs independently of auto-recovery. The safe call skips the repaint if the adapter has no
      // window when the coroutine runs.
      if (flushAwareForceFlush) {
        adapter.lifetime.coroutineScope.launch(
          Dispatchers.EDT + ModalityState.any().asContextElement() + ClientId.coroutineContext()
        ) {
          // request a repaint of the window on the EDT
          adapter.window?.repaint()
        }
      }
    }

    // Rescheduling happens whether or not a stall was found, so checks repeat every interval until
    // disposal. An exception thrown earlier in inspect() skips this line and ends the chain.
    if (!isDisposed) {
      addRequest({ inspect() }, flushAwareIntervalMs)
    }
  }

  companion object {
    /**
     * Truncated to Int, this is the key for every decode made in the companion.
     */
    private const val INIT_KEY = 122300573464598L

    /**
     * Companion properties initialize in declaration order. This table must be filled before the
     * decryptString calls below run, so it has to stay above them.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()

    /**
     * Caches decoded strings by slot, so each slot is decoded at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(42)

    private val FLUSH_AWARE_ENABLED_KEY = decryptString(-1379718250, 1379715335, INIT_KEY.toInt())

    private val FLUSH_AWARE_INFORM_KEY = decryptString(-1379718249, 1379700312, INIT_KEY.toInt())

    private val FLUSH_AWARE_INTERVAL_KEY = decryptString(-1379718252, -1379709501, INIT_KEY.toInt())

    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decryptString(-1379718251, 1379718653, INIT_KEY.toInt())

    private val FLUSH_AWARE_FORCE_FLUSH_KEY = decryptString(-1379718246, 1379714763, INIT_KEY.toInt())

    private val FLUSH_AWARE_AUTO_RECOVERY = decryptString(-1379718245, -1379706387, INIT_KEY.toInt())

    /**
     * A missing setting yields the default of true, while toBoolean turns any text other than
     * "true" (ignoring case) into false.
     */
    private val flushAwareEnabled = readSetting(decryptString(-1379718225, 1379702762, INIT_KEY.toInt()))?.toBoolean() ?: true

    private val flushAwareInformEnabled = readSetting(decryptString(-1379718228, 1379702522, INIT_KEY.toInt()))?.toBoolean() ?: true

    /**
     * Text that is not a valid Int falls back to the default of 100 ms, as a missing setting does.
     */
    private val flushAwareIntervalMs = readSetting(decryptString(-1379718227, 1379722539, INIT_KEY.toInt()))?.toIntOrNull() ?: 100

    private val flushAwareFirstFlushDelayMs = readSetting(decryptString(-1379718254, -1379697045, INIT_KEY.toInt()))?.toIntOrNull() ?: 2000

    private val flushAwareForceFlush = readSetting(decryptString(-1379718253, 1379702557, INIT_KEY.toInt()))?.toBoolean() ?: true

    private val flushAwareAutoRecovery = readSetting(decryptString(-1379718256, 1379715048, INIT_KEY.toInt()))?.toBoolean() ?: true

    private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

    /**
     * Reads a setting value through a reflectively resolved static lookup method.
     */
    private fun readSetting(key: String): String? {
      // Resolves a Method by numeric id and invokes it statically with a null receiver.
      val method = StringTable.resolveMethod(-5011674188941759486L, INIT_KEY)
      return try {
        method.invoke(null, key) as String?
      } catch (e: InvocationTargetException) {
        // Unwraps the reflective wrapper so callers see the exception thrown by the lookup itself.
        throw e.targetException
      }
    }

    /**
     * Splits the packed string data into length-prefixed chunks and unmasks each chunk.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(42)
      var count = 0
      var data = ""
      // The first chunk length is fixed here; every later chunk length is read from the character
      // that follows the previous chunk.
      var chunkLength = 7
      var position = -1
      var xorShift = 2
      var secondPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          // Each character is XORed with xorShift combined with a mask that repeats every seven
          // positions. Position six falls to the default branch of unpackMask.
          chars[i] = (chars[i].code xor (xorShift xor unpackMask(i % 7))).toChar()
          i++
        } while (i < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // When data remains, the next character gives the next chunk's length. Otherwise the first
        // pass switches to a second part with its own initial length and shift, and the second
        // pass ends the loop.
        if (position < data.length) {
          chunkLength = data[position].code
          continue
        }
        if (secondPart) {
          break
        }
        data = ""
        chunkLength = 0x19
        position = -1
        xorShift = 5
        secondPart = true
      }
      return strings
    }

    private fun unpackMask(position: Int): Int = when (position) {
      0 -> 5
      1 -> 15
      2 -> 123
      3 -> 74
      4 -> 88
      5 -> 101
      else -> 15
    }

    /**
     * Decodes the stored string selected by [index] and caches the result.
     */
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Combines index, key and a constant, then keeps the low 16 bits as the slot.
      val slot = (index xor key xor 0xffff93a4.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first encoded character's low byte, passed through substitution, becomes the offset
        // subtracted from both masks.
        val offset = substitution(chars[0].code and 0xff)
        val mixed = seed xor key
        // Masks come from the low byte and the next byte of seed xor key, minus the offset,
        // wrapped into 0..255. For example, a low byte of 10 with an offset of 30 gives -20, which
        // becomes 236.
        var evenMask = (mixed and 0xff) - offset
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - offset
        if (oddMask < 0) {
          oddMask += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenMask).toChar()
            // After XOR, the mask is rotated right by 3 within 8 bits and mixed with the decoded
            // character. Each character's mask therefore depends on the previous decoded character
            // at the same parity.
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls for the same slot return this instance without
        // decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }

    /**
     * Maps each input from 0 to 254 to its own byte value; any other input yields 200.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 141
      1 -> 103
      2 -> 224
      3 -> 72
      4 -> 100
      5 -> 216
      6 -> 202
      7 -> 135
      8 -> 142
      9 -> 155
      10 -> 7
      11 -> 205
      12 -> 124
      13 -> 225
      14 -> 177
      15 -> 11
      16 -> 249
      17 -> 212
      18 -> 16
      19 -> 194
      20 -> 134
      21 -> 196
      22 -> 223
      23 -> 80
      24 -> 58
      25 -> 9
      26 -> 189
      27 -> 117
      28 -> 45
      29 -> 92
      30 -> 51
      31 -> 25
      32 -> 81
      33 -> 214
      34 -> 14
      35 -> 24
      36 -> 97
      37 -> 132
      38 -> 109
      39 -> 57
      40 -> 150
      41 -> 68
      42 -> 108
      43 -> 69
      44 -> 185
      45 -> 244
      46 -> 113
      47 -> 136
      48 -> 21
      49 -> 201
      50 -> 173
      51 -> 86
      52 -> 110
      53 -> 161
      54 -> 239
      55 -> 130
      56 -> 115
      57 -> 186
      58 -> 227
      59 -> 77
      60 -> 237
      61 -> 231
      62 -> 1
      63 -> 42
      64 -> 83
      65 -> 235
      66 -> 193
      67 -> 64
      68 -> 156
      69 -> 63
      70 -> 246
      71 -> 169
      72 -> 33
      73 -> 23
      74 -> 17
      75 -> 226
      76 -> 220
      77 -> 247
      78 -> 222
      79 -> 127
      80 -> 232
      81 -> 159
      82 -> 211
      83 -> 137
      84 -> 174
      85 -> 129
      86 -> 3
      87 -> 126
      88 -> 139
      89 -> 59
      90 -> 88
      91 -> 240
      92 -> 94
      93 -> 102
      94 -> 119
      95 -> 91
      96 -> 65
      97 -> 47
      98 -> 0
      99 -> 187
      100 -> 125
      101 -> 70
      102 -> 209
      103 -> 160
      104 -> 73
      105 -> 18
      106 -> 43
      107 -> 50
      108 -> 2
      109 -> 61
      110 -> 133
      111 -> 123
      112 -> 107
      113 -> 241
      114 -> 71
      115 -> 190
      116 -> 144
      117 -> 198
      118 -> 87
      119 -> 162
      120 -> 175
      121 -> 31
      122 -> 22
      123 -> 40
      124 -> 54
      125 -> 89
      126 -> 245
      127 -> 166
      128 -> 180
      129 -> 253
      130 -> 46
      131 -> 152
      132 -> 95
      133 -> 154
      134 -> 48
      135 -> 112
      136 -> 53
      137 -> 221
      138 -> 8
      139 -> 29
      140 -> 5
      141 -> 199
      142 -> 251
      143 -> 157
      144 -> 148
      145 -> 128
      146 -> 178
      147 -> 192
      148 -> 181
      149 -> 143
      150 -> 184
      151 -> 217
      152 -> 35
      153 -> 171
      154 -> 75
      155 -> 101
      156 -> 44
      157 -> 38
      158 -> 34
      159 -> 131
      160 -> 163
      161 -> 215
      162 -> 104
      163 -> 27
      164 -> 98
      165 -> 238
      166 -> 93
      167 -> 10
      168 -> 28
      169 -> 56
      170 -> 146
      171 -> 79
      172 -> 111
      173 -> 76
      174 -> 114
      175 -> 37
      176 -> 99
      177 -> 15
      178 -> 250
      179 -> 208
      180 -> 228
      181 -> 82
      182 -> 213
      183 -> 236
      184 -> 26
      185 -> 168
      186 -> 167
      187 -> 254
      188 -> 145
      189 -> 170
      190 -> 74
      191 -> 210
      192 -> 158
      193 -> 55
      194 -> 122
      195 -> 206
      196 -> 118
      197 -> 105
      198 -> 4
      199 -> 243
      200 -> 120
      201 -> 149
      202 -> 172
      203 -> 183
      204 -> 182
      205 -> 179
      206 -> 252
      207 -> 32
      208 -> 96
      209 -> 62
      210 -> 66
      211 -> 36
      212 -> 188
      213 -> 176
      214 -> 20
      215 -> 60
      216 -> 147
      217 -> 106
      218 -> 165
      219 -> 13
      220 -> 153
      221 -> 203
      222 -> 233
      223 -> 164
      224 -> 116
      225 -> 151
      226 -> 191
      227 -> 30
      228 -> 248
      229 -> 219
      230 -> 67
      231 -> 207
      232 -> 6
      233 -> 121
      234 -> 12
      235 -> 234
      236 -> 242
      237 -> 229
      238 -> 218
      239 -> 195
      240 -> 255
      241 -> 49
      242 -> 39
      243 -> 78
      244 -> 138
      245 -> 140
      246 -> 52
      247 -> 197
      248 -> 204
      249 -> 85
      250 -> 41
      251 -> 84
      252 -> 19
      253 -> 90
      254 -> 230
      else -> 200
    }

  }
}
