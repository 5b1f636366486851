/*
 * Starts the thin client from a command line whose element at index 1 is a server URL, and drives
 * the connection to that server. premain reads a UI flag from the URL fragment and overrides the
 * UI mode for the session, and start records the arguments for restarts. openProjectIfNeeded and
 * processExternalCommandLine both lead into connectAndOpenProject. It lets registered argument
 * consumers strip their arguments, picks a user name, checks the UI flag against open projects and
 * hands a ConnectRequest to ProjectConnector. Failures are reported as a state on DownloadManager,
 * and processExternalCommandLine waits on that state to build its CliResult.
 */
package com.jetbrains.thinclient.starter

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.ide.b.V
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.util.LocalUserSettings
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.SystemProperties
import com.intellij.util.fragmentParameters
import com.jetbrains.rd.platform.codeWithMe.b.I.H
import com.jetbrains.rd.platform.codeWithMe.b.I.U
import com.jetbrains.thinclient.connection.ConnectionError
import com.jetbrains.thinclient.connection.ConnectionStartup
import com.jetbrains.thinclient.connection.ProjectConnector
import com.jetbrains.thinclient.connection.session.DownloadManager
import com.jetbrains.thinclient.connection.result.ConnectRequest
import com.jetbrains.thinclient.connection.result.Connected
import com.jetbrains.thinclient.connection.result.Joined
import com.jetbrains.thinclient.connection.result.Resumed
import com.jetbrains.thinclient.connection.result.RunningInOtherProcess
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

import java.net.URI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ThinClientStarterBase : IdeStarter() {
  /**
   * Set by premain when it overrides the UI mode and cleared by connectAndOpenProject after it
   * reapplies requestedNewUi on the EDT; requestedNewUi only matters while this is true.
   */
  private var needsToStoreNewUiInStart = false
  private var requestedNewUi = false

  override fun canProcessExternalCommandLine() = true

  /**
   * Handles a launch passed on to the running client: it connects with no coroutine scope, so
   * argument consumers receive null, then suspends until the connection state becomes U or H.
   */
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    // Long.toInt keeps only the low 32 bits; each method has its own seed, and decryptString needs
    // the matching seed both to find and to decode an entry.
    val seed = 39445903830723L.toInt()
    logger.info(decryptString(-924174570 - -17075, -924174570 - 7100, seed))
    connectAndOpenProject(args, null)

    // connectAndOpenProject sets an H on its failure paths, built from a ConnectionError code and
    // a bundle message, which become the CliResult below.
    val result = DownloadManager.current.model().connection().stateFlow().first { it is U || it is H }
    logger.info(decryptString(-924174570 - -17074, -924174570 - -16419, seed))
    // The else branch exists only because a when expression must be exhaustive; first has already
    // filtered to U or H, and reaching it would throw IllegalStateException through error.
    return when (result) {
      is U -> CliResult.OK
      is H -> CliResult(result.b(), result.I())
      else -> error(decryptString(-924174570 - -17076, -924174570 - -7478, seed) + result)
    }
  }

  /**
   * Runs before start and needs at least two args, since index 1 is parsed as a URI. Kotlin
   * toBoolean gives true only for "true" in any case, so other values count as false, while a
   * missing parameter leaves the UI mode untouched.
   */
  override fun premain(args: List<String>) {
    val seed = 87173810950271L.toInt()
    val uri = URI(args[1])
    val parameters = uri.fragmentParameters
    val isNewUI = parameters[decryptString(1140177930 + (-13463 and 0xFFFF), 1140177930 + (-7435 and 0xFFFF), seed)]?.toBoolean() ?: return
    // A request that already matches the current mode changes nothing, so needsToStoreNewUiInStart
    // stays false.
    if (isNewUI == ExperimentalUI.isNewUI()) {
      return
    }
    logger.info(decryptString(1140177930 + (-13464 and 0xFFFF), -1140309000 - -(-4149 and 0xFFFF), seed) + isNewUI)
    NewUiValue.overrideNewUiForOneRemDevSession(isNewUI)
    requestedNewUi = isNewUI
    needsToStoreNewUiInStart = true
  }

  override suspend fun start(args: List<String>) {
    val seed = 95158342719798L.toInt()
    logger.info(decryptString(952616760 + (-14596 and 0xFFFF), -952616760 + -(-16963 and 0xFFFF), seed))
    // Registered before super.start so that a restart relaunches with the same arguments.
    Restarter.setMainAppArgs(args)

    super.start(args)

    logger.info(decryptString(952616760 + (-14595 and 0xFFFF), 952616760 + (-3787 and 0xFFFF), seed))
    if (V.I() == null) lookupToken = ""
  }

  /**
   * The frame-created event is published inside a telemetry span before connecting, and cs is
   * passed on so consumers can launch work in it.
   */
  override suspend fun openProjectIfNeeded(args: List<String>, app: Application, cs: CoroutineScope, publisher: AppLifecycleListener) {
    val seed = 121637942226011L.toInt()
    span(decryptString(-173405610 - 3836, 173405610 + 18979, seed)) {
      publisher.appFrameCreated(args)
    }

    // Headless runs record the start synchronously; otherwise the report is launched in cs and
    // does not delay the connection below.
    if (app.isHeadlessEnvironment) { // update the state on the current thread
      LifecycleUsageTriggerCollector.onIdeStart()
    }
    else { // report asynchronously
      cs.launch { LifecycleUsageTriggerCollector.onIdeStart() }
    }

    connectAndOpenProject(args, cs)
  }

  /**
   * Returns a copy of args without each argument that some ThinClientStarterArgConsumer claimed,
   * keeping the original order. A consumer claims an argument that starts with its prefix, built
   * from a table string plus argName, and receives the rest of it, trimmed, together with cs.
   */
  private fun runArgConsumers(
    args: List<String>,
    cs: CoroutineScope?
  ): List<String> {
    val seed = 13228336382418L.toInt()
    val mutableArgs = args.toMutableList()
    args.forEach { arg ->
      ThinClientStarterArgConsumer.EP.forEachExtensionSafe { consumer ->
        val consumerArg = consumer.argName
        val prefix = decryptString(162920010 - (-8325 and 0xFFFF), 162920010 - (-31169 and 0xFFFF), seed) + consumerArg + ""
        if (arg.startsWith(prefix)) {
          logger.info(decryptString(162920010 - (-8310 and 0xFFFF), -162920010 - -(-15428 and 0xFFFF), seed) + consumer.javaClass.name +
                      decryptString(162920010 - (-8311 and 0xFFFF), -162920010 - -(-14872 and 0xFFFF), seed) + arg)
          // replace removes every occurrence of the prefix in the argument, not only the leading
          // one.
          consumer.consume(arg.replace(prefix, "").trim(), cs)
          // remove drops the first equal element; it fails when an earlier consumer whose prefix
          // also matched has already removed this argument, which is what the warning reports.
          if (!mutableArgs.remove(arg)) {
            logger.warn(decryptString(162920010 - (-8312 and 0xFFFF), 162920010 - (-19592 and 0xFFFF), seed) + consumer.argName +
                        decryptString(162920010 - (-8313 and 0xFFFF), -162920010 - -(-3935 and 0xFFFF), seed))
          }
        }
      }
    }

    // Positions shift after removal: for args [a0, url, p, n] with p consumed, the result is [a0,
    // url, n], so index 2 then yields n.
    return mutableArgs
  }


  /**
   * Needs index 1 of args to be the server URL. The steps run in order: startup begins, consumers
   * run before the URI is set on DownloadManager, any pending UI override is applied, the UI flag
   * and user name are checked, argumentsProcessed is reported, and only then is the connection
   * attempted.
   */
  private suspend fun connectAndOpenProject(args: List<String>, asyncCoroutineScope: CoroutineScope?) {
    val seed = 61436316632599L.toInt()
    val serverUrl = args[1]

    ConnectionStartup.instance.begin(serverUrl)

    val mutableArgs = runArgConsumers(args, asyncCoroutineScope)

    DownloadManager.current.setUri(URI.create(serverUrl))

    if (needsToStoreNewUiInStart) {
      // on EDT with any modality state, so that it also runs under modal dialogs
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        NewUiValue.overrideNewUiForOneRemDevSession(requestedNewUi)
        // Cleared so that a later call, such as one from processExternalCommandLine, does not
        // apply the override again.
        needsToStoreNewUiInStart = false
      }
    }

    // Index 2 of the list left after consumers ran, not of the original args; falls back to the
    // stored local user name.
    var name = mutableArgs.getOrNull(2) ?: LocalUserSettings.userName

    val uri = URI(serverUrl)
    val parameters = uri.fragmentParameters
    val isNewUI = parameters[decryptString(-1104395820 - 28865, 1104395820 + 25004, seed)]?.toBoolean()
    // Only an open project can conflict: if one exists and the requested mode differs, the H state
    // ends this call before connecting, and a waiting processExternalCommandLine returns its code
    // and message. Without an open project a mismatch is only logged.
    if (isNewUI != null) {
      ProjectManager.getInstance().openProjects.firstOrNull()?.let {
        if (isNewUI != ExperimentalUI.isNewUI()) {
          DownloadManager.current.setState(
            H(ConnectionError.TWO_CLIENTS_DIFFERENT_NEW_UI.code(),
              PlatformFrontendSplitBundle.message(decryptString(-1104395820 - 28871, -1104395820 + -(-25931 and 0xFFFF), seed))))
          return
        }
      }
      if (isNewUI != ExperimentalUI.isNewUI()) {
        logger.info(decryptString(-1104395820 - 28872, 1104395820 + 17318, seed) + isNewUI +
                    decryptString(-1104395820 - 28869, -1104395820 - 30723, seed) + ExperimentalUI.isNewUI() +
                    decryptString(-1104395820 - 28870, -1104395820 + -(-25093 and 0xFFFF), seed))
      }
    }

    // A name matching either prefix in the table is replaced by the system user name. The stored
    // setting is corrected too when it also matches, so later launches without a name argument do
    // not reuse it.
    if (connectAndOpenProject_isUsernameFromCommandLineBug(name)) {
      name = SystemProperties.getUserName()
      if (connectAndOpenProject_isUsernameFromCommandLineBug(LocalUserSettings.userName)) {
        LocalUserSettings.userName = SystemProperties.getUserName()
      }
    }
    // Reached only after consumers, the UI check and the name correction; the early return above
    // skips it.
    ConnectionStartup.instance.argumentsProcessed()

    // continue connecting normally
    val result = ProjectConnector.instance.connect(ConnectRequest(name, URI.create(serverUrl)))
    // Each success kind handles itself; RunningInOtherProcess is logged as an error and turned
    // into an H state, so a waiting processExternalCommandLine ends with that code.
    when (result) {
      is Joined -> result.handle()
      is Resumed -> result.handle()
      is Connected -> result.handle()
      is RunningInOtherProcess -> {
        logger.error(decryptString(-1104395820 - 28875, 1104395820 + (-22967 and 0xFFFF), seed))
        DownloadManager.current.setState(H(ConnectionError.LAUNCHED_IN_OTHER_PROCESS.code(),
                                           PlatformFrontendSplitBundle.message(decryptString(-1104395820 - 28876, -1104395820 - 29359, seed))))
      }
    }
  }

  /**
   * True when arg starts with either of two prefixes from the string table; applied both to the
   * chosen name and to the stored setting.
   */
  private fun connectAndOpenProject_isUsernameFromCommandLineBug(arg: String): Boolean {
    val seed = 62786509717061L.toInt()
    return arg.startsWith(decryptString(1617141660 + (-30281 and 0xFFFF), -1617141660 + -(-19309 and 0xFFFF), seed)) ||
           arg.startsWith(decryptString(1617141660 + (-30282 and 0xFFFF), 1617141660 + (-17141 and 0xFFFF), seed))
  }

  companion object {
    /**
     * Public and mutable; start resets it to an empty string when V.I() returns null.
     */
    var lookupToken: String? = ""

    // packed string table, filled from length-prefixed chunks
    private val encryptedStrings = arrayOfNulls<String>(32)

    /**
     * The second call continues at the index the first one returned, so both packed tables share
     * one array. Companion members initialize in textual order, so this runs before
     * decryptedStrings exists.
     */
    init {
      val count = unpackStrings("", 42, 96, encryptedStrings, 0)
      unpackStrings("", 16, 111, encryptedStrings, count)
    }

    // decoded entries, filled lazily
    private val decryptedStrings = arrayOfNulls<String>(32)

    /**
     * Decoded during companion initialization, so both string arrays must be declared above it;
     * moved higher, it would find null arrays.
     */
    @JvmField
    val THIN_CLIENT_COMMAND: String = decryptString(-949652854, -949676144, 25556005086623L.toInt())

    private val logger = Logger.getInstance(ThinClientStarterBase::class.java)

    // Splits a packed table into chunks (each but the first prefixed by its length) and unmasks every chunk.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
      // Worked example: with firstLength 3 and a six-character packed string whose fourth
      // character has code 2, the first chunk is characters 0–2, the length character at offset 3
      // is skipped, the second chunk is characters 4–5, offset reaches 6 and the function returns
      // start + 2.
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // The mask position restarts at zero in each chunk, so within a chunk the per-character
          // key repeats every 7 characters.
          chars[i] = (chars[i].code xor (key xor chunkMask(i % 7))).toChar()
        }
        into[count++] = String(chars).intern()
        offset += length
        // The loop ends only when offset reaches the end; a length that runs past the end makes
        // substring throw.
        if (offset >= packed.length) return count
        length = packed[offset].code
        offset++
      }
    }

    /**
     * Positions 0 to 5 get their own values and every other position shares the final one;
     * unpackStrings passes only 0 to 6.
     */
    private fun chunkMask(position: Int): Int = when (position) {
      0 -> 31
      1 -> 54
      2 -> 88
      3 -> 12
      4 -> 14
      5 -> 110
      else -> 41
    }

    // Decodes one table entry on first use and caches the result.
    private fun decryptString(index: Int, salt: Int, seed: Int): String {
      // The masked slot indexes both the table and the cache, so each caller must pass the index
      // and seed pair made for its entry.
      val slot = (index xor seed xor 0xffff970a.toInt()) and 0xffff
      // A cached entry returns without touching the table, so each slot is decoded at most once.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first character, read before it is decoded, selects a shift through substitution that
      // lowers both starting keys.
      val shift = substitution(chars[0].code and 0xff)
      val mixed = salt xor seed
      // Even positions start from the low byte of salt xor seed and odd positions from its second
      // byte. Subtracting the shift can go negative, so 256 is added: a byte of 10 with a shift of
      // 30 gives 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and mixed with the decoded character, so
          // each character depends on every earlier one of the same parity; key 1, for example,
          // rotates to 32 before the xor.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned so that equal decoded texts share one instance, and cached before returning so
      // that later calls skip decoding.
      val decrypted = String(chars).intern()
      decryptedStrings[slot] = decrypted
      return decrypted
    }

    /**
     * Covers every byte value: explicit cases for 0 to 254 and else for 255, and every result lies
     * in 0 to 255.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 136
      1 -> 246
      2 -> 178
      3 -> 49
      4 -> 135
      5 -> 155
      6 -> 228
      7 -> 8
      8 -> 43
      9 -> 71
      10 -> 216
      11 -> 245
      12 -> 162
      13 -> 243
      14 -> 87
      15 -> 212
      16 -> 89
      17 -> 6
      18 -> 72
      19 -> 82
      20 -> 40
      21 -> 118
      22 -> 195
      23 -> 48
      24 -> 176
      25 -> 213
      26 -> 230
      27 -> 119
      28 -> 38
      29 -> 141
      30 -> 81
      31 -> 224
      32 -> 39
      33 -> 127
      34 -> 91
      35 -> 85
      36 -> 139
      37 -> 196
      38 -> 143
      39 -> 235
      40 -> 244
      41 -> 232
      42 -> 255
      43 -> 111
      44 -> 129
      45 -> 96
      46 -> 36
      47 -> 248
      48 -> 28
      49 -> 201
      50 -> 160
      51 -> 237
      52 -> 44
      53 -> 75
      54 -> 185
      55 -> 251
      56 -> 173
      57 -> 125
      58 -> 218
      59 -> 131
      60 -> 240
      61 -> 17
      62 -> 120
      63 -> 41
      64 -> 0
      65 -> 181
      66 -> 70
      67 -> 207
      68 -> 147
      69 -> 167
      70 -> 54
      71 -> 220
      72 -> 102
      73 -> 11
      74 -> 78
      75 -> 30
      76 -> 140
      77 -> 177
      78 -> 214
      79 -> 250
      80 -> 13
      81 -> 83
      82 -> 35
      83 -> 56
      84 -> 26
      85 -> 124
      86 -> 100
      87 -> 193
      88 -> 154
      89 -> 175
      90 -> 112
      91 -> 24
      92 -> 27
      93 -> 189
      94 -> 123
      95 -> 104
      96 -> 217
      97 -> 25
      98 -> 144
      99 -> 252
      100 -> 20
      101 -> 58
      102 -> 166
      103 -> 115
      104 -> 233
      105 -> 80
      106 -> 55
      107 -> 242
      108 -> 219
      109 -> 126
      110 -> 50
      111 -> 187
      112 -> 188
      113 -> 90
      114 -> 116
      115 -> 227
      116 -> 182
      117 -> 209
      118 -> 46
      119 -> 142
      120 -> 37
      121 -> 192
      122 -> 52
      123 -> 62
      124 -> 47
      125 -> 157
      126 -> 29
      127 -> 199
      128 -> 249
      129 -> 57
      130 -> 59
      131 -> 231
      132 -> 42
      133 -> 202
      134 -> 23
      135 -> 205
      136 -> 88
      137 -> 61
      138 -> 66
      139 -> 133
      140 -> 215
      141 -> 229
      142 -> 194
      143 -> 110
      144 -> 130
      145 -> 9
      146 -> 161
      147 -> 179
      148 -> 165
      149 -> 73
      150 -> 226
      151 -> 190
      152 -> 12
      153 -> 238
      154 -> 113
      155 -> 222
      156 -> 163
      157 -> 168
      158 -> 153
      159 -> 183
      160 -> 148
      161 -> 152
      162 -> 53
      163 -> 108
      164 -> 164
      165 -> 225
      166 -> 241
      167 -> 247
      168 -> 117
      169 -> 94
      170 -> 97
      171 -> 33
      172 -> 122
      173 -> 106
      174 -> 239
      175 -> 21
      176 -> 5
      177 -> 236
      178 -> 79
      179 -> 2
      180 -> 174
      181 -> 19
      182 -> 137
      183 -> 206
      184 -> 253
      185 -> 234
      186 -> 69
      187 -> 204
      188 -> 132
      189 -> 32
      190 -> 156
      191 -> 200
      192 -> 18
      193 -> 92
      194 -> 203
      195 -> 76
      196 -> 145
      197 -> 67
      198 -> 10
      199 -> 31
      200 -> 211
      201 -> 77
      202 -> 171
      203 -> 180
      204 -> 45
      205 -> 210
      206 -> 95
      207 -> 191
      208 -> 114
      209 -> 221
      210 -> 99
      211 -> 184
      212 -> 1
      213 -> 34
      214 -> 4
      215 -> 186
      216 -> 86
      217 -> 68
      218 -> 65
      219 -> 223
      220 -> 74
      221 -> 134
      222 -> 170
      223 -> 98
      224 -> 159
      225 -> 15
      226 -> 138
      227 -> 151
      228 -> 198
      229 -> 84
      230 -> 64
      231 -> 121
      232 -> 150
      233 -> 14
      234 -> 101
      235 -> 105
      236 -> 93
      237 -> 63
      238 -> 109
      239 -> 103
      240 -> 208
      241 -> 254
      242 -> 172
      243 -> 60
      244 -> 51
      245 -> 16
      246 -> 128
      247 -> 3
      248 -> 197
      249 -> 7
      250 -> 22
      251 -> 107
      252 -> 149
      253 -> 158
      254 -> 169
      else -> 146
    }
  }
}
