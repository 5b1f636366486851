/*
 * Keeps a thin-client session connected: each ConnectionSettings value taken from a StateFlow
 * starts a reconnect, and connect then picks a transport, runs the handshake and waits for the
 * session to leave the disconnected state. Every attempt runs under a fresh lifetime from one
 * SequentialLifetimes chain rooted in the session lifetime, so starting a new attempt ends the
 * previous one. Successful attempts are timed and reported to the lifecycle usage collector along
 * with the current ping readings. Log and error texts come from decodeString, which unmasks
 * entries of a fixed string table on first use and caches them.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionState
import com.jetbrains.rd.platform.codeWithMe.connection.DisconnectedState
import com.jetbrains.rd.platform.codeWithMe.connection.SessionStateHolder
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.HandshakeAccepted
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.HandshakeRejected
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.HandshakeService
import com.jetbrains.rd.platform.codeWithMe.connection.transport.selection.TransportSelector
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.errors.ThinClientConnectionException
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration
import kotlin.time.measureTime

/**
 * The constructor is private, so only code inside this class can create an instance; everything
 * else is derived from the DownloadResult it wraps.
 */
class ConnectionManager private constructor(
    val session: DownloadResult
) {
    companion object {
        private val logger = Logger.getInstance(ConnectionManager.Companion::class.java)

        // Resolves an entry of the masked string table and caches the result
        @JvmStatic
        private fun decodeString(v: Int, dv: Int, dk: Int): String {

            // The index is the low 16 bits of v xor dk xor a fixed constant, and it must land in
            // 0..13 because both arrays hold 14 slots; any larger result throws an index error.
            val idx = 0xffff and (v xor dk xor 0xFFFFEAAD.toInt())
            // The cache makes the unmasking run once per slot, and later calls return the stored
            // string directly.
            if (decodedCache[idx] == null) {
                val es = encodedStrings[idx]
                // The `!!` throws if the init block never filled this slot.
                val c = es!!.toCharArray()
                // The low byte of the first char selects kk from a fixed 256-way table, with byte
                // 255 falling to the else branch.
                val kk = when (c[0].code and 0xFF) {
                    0 -> 31
                    1 -> 120
                    2 -> 247
                    3 -> 39
                    4 -> 104
                    5 -> 240
                    6 -> 125
                    7 -> 249
                    8 -> 184
                    9 -> 238
                    10 -> 16
                    11 -> 76
                    12 -> 103
                    13 -> 244
                    14 -> 97
                    15 -> 163
                    16 -> 0
                    17 -> 234
                    18 -> 24
                    19 -> 209
                    20 -> 210
                    21 -> 228
                    22 -> 72
                    23 -> 181
                    24 -> 1
                    25 -> 87
                    26 -> 122
                    27 -> 212
                    28 -> 218
                    29 -> 65
                    30 -> 117
                    31 -> 133
                    32 -> 42
                    33 -> 74
                    34 -> 140
                    35 -> 84
                    36 -> 17
                    37 -> 182
                    38 -> 119
                    39 -> 236
                    40 -> 242
                    41 -> 51
                    42 -> 142
                    43 -> 5
                    44 -> 105
                    45 -> 66
                    46 -> 92
                    47 -> 4
                    48 -> 94
                    49 -> 145
                    50 -> 82
                    51 -> 112
                    52 -> 60
                    53 -> 68
                    54 -> 194
                    55 -> 171
                    56 -> 9
                    57 -> 129
                    58 -> 222
                    59 -> 135
                    60 -> 91
                    61 -> 13
                    62 -> 169
                    63 -> 227
                    64 -> 44
                    65 -> 23
                    66 -> 63
                    67 -> 221
                    68 -> 154
                    69 -> 40
                    70 -> 150
                    71 -> 208
                    72 -> 22
                    73 -> 33
                    74 -> 196
                    75 -> 79
                    76 -> 55
                    77 -> 243
                    78 -> 155
                    79 -> 152
                    80 -> 219
                    81 -> 172
                    82 -> 52
                    83 -> 108
                    84 -> 158
                    85 -> 10
                    86 -> 128
                    87 -> 178
                    88 -> 34
                    89 -> 153
                    90 -> 59
                    91 -> 121
                    92 -> 46
                    93 -> 201
                    94 -> 6
                    95 -> 144
                    96 -> 195
                    97 -> 49
                    98 -> 141
                    99 -> 134
                    100 -> 57
                    101 -> 7
                    102 -> 70
                    103 -> 213
                    104 -> 101
                    105 -> 205
                    106 -> 126
                    107 -> 255
                    108 -> 161
                    109 -> 35
                    110 -> 30
                    111 -> 114
                    112 -> 215
                    113 -> 180
                    114 -> 54
                    115 -> 174
                    116 -> 207
                    117 -> 231
                    118 -> 26
                    119 -> 80
                    120 -> 127
                    121 -> 176
                    122 -> 98
                    123 -> 185
                    124 -> 8
                    125 -> 179
                    126 -> 11
                    127 -> 202
                    128 -> 224
                    129 -> 29
                    130 -> 177
                    131 -> 75
                    132 -> 106
                    133 -> 100
                    134 -> 166
                    135 -> 147
                    136 -> 204
                    137 -> 56
                    138 -> 146
                    139 -> 170
                    140 -> 20
                    141 -> 21
                    142 -> 237
                    143 -> 73
                    144 -> 38
                    145 -> 200
                    146 -> 183
                    147 -> 130
                    148 -> 225
                    149 -> 136
                    150 -> 43
                    151 -> 229
                    152 -> 113
                    153 -> 190
                    154 -> 124
                    155 -> 110
                    156 -> 220
                    157 -> 28
                    158 -> 253
                    159 -> 123
                    160 -> 149
                    161 -> 216
                    162 -> 2
                    163 -> 165
                    164 -> 71
                    165 -> 132
                    166 -> 148
                    167 -> 96
                    168 -> 47
                    169 -> 162
                    170 -> 156
                    171 -> 67
                    172 -> 239
                    173 -> 81
                    174 -> 157
                    175 -> 199
                    176 -> 191
                    177 -> 131
                    178 -> 102
                    179 -> 109
                    180 -> 137
                    181 -> 189
                    182 -> 233
                    183 -> 254
                    184 -> 217
                    185 -> 116
                    186 -> 69
                    187 -> 15
                    188 -> 14
                    189 -> 115
                    190 -> 206
                    191 -> 118
                    192 -> 64
                    193 -> 226
                    194 -> 3
                    195 -> 12
                    196 -> 186
                    197 -> 58
                    198 -> 245
                    199 -> 61
                    200 -> 143
                    201 -> 232
                    202 -> 83
                    203 -> 193
                    204 -> 223
                    205 -> 188
                    206 -> 107
                    207 -> 250
                    208 -> 173
                    209 -> 86
                    210 -> 95
                    211 -> 37
                    212 -> 203
                    213 -> 159
                    214 -> 168
                    215 -> 241
                    216 -> 198
                    217 -> 246
                    218 -> 197
                    219 -> 77
                    220 -> 187
                    221 -> 53
                    222 -> 27
                    223 -> 45
                    224 -> 88
                    225 -> 160
                    226 -> 90
                    227 -> 19
                    228 -> 230
                    229 -> 211
                    230 -> 192
                    231 -> 139
                    232 -> 32
                    233 -> 138
                    234 -> 151
                    235 -> 93
                    236 -> 175
                    237 -> 50
                    238 -> 235
                    239 -> 25
                    240 -> 36
                    241 -> 85
                    242 -> 164
                    243 -> 89
                    244 -> 214
                    245 -> 78
                    246 -> 48
                    247 -> 111
                    248 -> 18
                    249 -> 248
                    250 -> 251
                    251 -> 62
                    252 -> 99
                    253 -> 167
                    254 -> 252
                    else -> 41
                }
                // Two starting keys come from the low and high bytes of dv xor dk, each reduced by
                // kk and wrapped into 0..255; for example, a low byte of 10 with kk 20 gives -10,
                // which becomes 246.
                var dv1 = ((dv xor dk) and 0xFF) - kk
                if (dv1 < 0) dv1 += 256
                var dv2 = (((dv xor dk) and 0xffff) ushr 8) - kk
                if (dv2 < 0) dv2 += 256
                // Even-indexed chars use the first key and odd-indexed chars use the second, so
                // the two streams advance independently.
                for (j in c.indices) {
                    if (j % 2 == 0) {
                        c[j] = (c[j].code xor dv1).toChar()
                        // The next key is the old 8-bit key rotated right by 3 bits and xored with
                        // the char just produced, so each output char affects every later char in
                        // the same stream.
                        dv1 = ((dv1 ushr 3 or (dv1 shl 5)) xor c[j].code) and 0xFF
                    } else {
                        c[j] = (c[j].code xor dv2).toChar()
                        dv2 = ((dv2 ushr 3 or (dv2 shl 5)) xor c[j].code) and 0xFF
                    }
                }
                val rval = String(c)
                // The interned result is stored, so repeated lookups of the same slot share one
                // String instance.
                decodedCache[idx] = rval.intern()
            }
            return decodedCache[idx]!!
        }

        // Removes the per-blob XOR mask from one chunk of the packed string table
        private fun unmaskChunk(chunk: String, key: Int): String {
            // Each char is xored with the blob key combined with one of seven masks chosen by
            // position modulo 7; for example, index 9 uses the same mask as index 2.
            val chars = chunk.toCharArray()
            var index = 0
            // The do-while reads index 0 before it checks the size, so callers must pass a
            // non-empty chunk.
            do {
                val mask = when (index % 7) {
                    0 -> 56
                    1 -> 93
                    2 -> 61
                    3 -> 32
                    4 -> 36
                    5 -> 85
                    else -> 61
                }
                chars[index] = (chars[index].code xor (key xor mask)).toChar()
                index++
            } while (index < chars.size)
            return String(chars).intern()
        }

        /**
         * This array holds the table entries after unmaskChunk but before decodeString, filled in
         * order by the init block.
         */
        @JvmStatic
        private val encodedStrings = arrayOfNulls<String?>(0xe)
        /**
         * This array is filled lazily by decodeString and is indexed the same way as
         * encodedStrings.
         */
        @JvmStatic
        private val decodedCache = arrayOfNulls<String?>(0xe)

        /**
         * The init block must finish before any decodeString call, which Kotlin guarantees because
         * companion initialisation happens before first use.
         */
        init {
            // Two packed blobs; after the first chunk, every chunk is preceded by a char holding its length
            var count = 0
            var packed = ""
            var packedLength = packed.length
            // The first chunk of each blob has its length fixed in code, 39 here and 5 for the
            // second blob, because it has no length prefix.
            var chunkLength = 39
            // Position starts at -1 so that the increment at the top of the loop lands on the
            // first data char, and on later rounds it steps past the length char.
            var position = -1
            var key = 71
            var secondBlob = false
            while (true) {
                // Tracing the first round: position becomes 0, chars 0..38 are unmasked, and
                // position moves to 39; if 39 is still inside the blob, the char there gives the
                // next length and the next chunk starts at 40.
                position++
                encodedStrings[count++] = unmaskChunk(packed.substring(position, position + chunkLength), key)
                // Running off the end of the current blob means it is exhausted, so control moves
                // to the second blob or stops.
                position += chunkLength
                if (position < packedLength) {
                    chunkLength = packed[position].code
                    continue
                }
                // The loop ends only after the second blob is used up, and count then equals the
                // total number of chunks across both blobs, which must not exceed 14.
                if (secondBlob) break
                packed = ""
                packedLength = packed.length
                chunkLength = 5
                position = -1
                key = 47
                secondBlob = true
            }
        }

    }

    /**
     * Each call to next() ends the lifetime it handed out before and creates a new child of the
     * session lifetime, so a reconnect tears down whatever the previous attempt bound to its
     * transport lifetime.
     */
    private val connectionLifetimes = SequentialLifetimes(session.lifetime)
    /**
     * These values are read once at construction, and every connect attempt afterwards uses the
     * same state holder, session name, client id and host name.
     */
    private val stateHolder: SessionStateHolder = session.state
    private val sessionName = session.state.sessionName
    private val clientId: ClientId = session.state.clientId
    private val hostName: String = session.connectionInfo.name

    /**
     * The message is prefixed with two decoded entries and the session name, then logged at info
     * level with an optional throwable; it writes through the companion logger rather than the
     * receiver.
     */
    private fun Logger.logWithSession(message: String, t: Throwable? = null) {
        // toInt() keeps only the low 32 bits of the Long key, and that truncated value becomes the
        // dk argument of decodeString.
        val stringKey = 89385191219792L
        logger.info(
            decodeString(1668127890 + 11371, -1668127890 - 4746, stringKey.toInt()) + sessionName
                    + decodeString(1668127890 + 11370, -1668127890 - 9222, stringKey.toInt()) + message, t
        )
    }

    /**
     * The check compares against the DisconnectedState singleton, so any other ConnectionState
     * value counts as connected enough to continue.
     */
    private fun isNotDisconnectedState(thinClientStatus: ConnectionState): Boolean {
        return thinClientStatus != DisconnectedState
    }


    /**
     * Steps run in a fixed order: discover candidates, select one transport, handshake over it,
     * attach it, then wait for the state. Each resource is tied to transportLifetime, so it ends
     * when the next attempt begins.
     */
    private suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionSettings) {
        val stringKey = 33325712888401L
        val transportSelector = TransportSelector(transportLifetime)
        val discoveryResult = TransportDiscovery.discover(transportLifetime, connectionSettings, DefaultTransportFilter)
        transportSelector.addCandidates(discoveryResult.candidates)
        logger.logWithSession(decodeString(-1061667000 - -31158, 1061667000 - 29112, stringKey.toInt()))
        // selectTransport suspends until the selector settles on one of the candidates just added.
        val transport = transportSelector.selectTransport(transportLifetime)
        // The char conversions wrap negative numbers into 0..65535 before subtracting; for
        // example, (-20825).toChar().code is 44711.
        logger.info(
            decodeString(-1061667000 - -31159, -1061667000 - -(-20825).toChar().code, stringKey.toInt()) + sessionName
                    + decodeString(-1061667000 - -31152, 1061667000 - (-28974).toChar().code, stringKey.toInt())
                    + transport.name + ""
        )
        val handshakeResult = HandshakeService.performHandshake(
            clientId,
            ClientSettingsService.settings.handshakeSettings,
            transport
        )
        // Three outcomes are handled: a rejection throws at once, a null result closes the channel
        // and throws, and only an acceptance reaches onConnected below.
        when (handshakeResult) {
            is HandshakeRejected -> throw ThinClientConnectionException(
                stateHolder.name
                        + decodeString(-1061667000 - -31153, 1061667000 - (-26101).toChar().code, stringKey.toInt())
            )
            is HandshakeAccepted -> {
                logger.info(
                    stateHolder.sessionName
                            + decodeString(-1061667000 - -31154, -1061667000 - -28464, stringKey.toInt())
                            + clientId.value
                )
                logger.logWithSession(
                    decodeString(-1061667000 - -31148, 1061667000 - (-28597).toChar().code, stringKey.toInt())
                            + transport.name + ""
                )
                // The transport is attached before the wait, because the state holder cannot
                // report a state other than disconnected until it has a transport.
                stateHolder.attachTransport(transport)
                logger.logWithSession(
                    decodeString(-1061667000 - -31149, 1061667000 - (-24450).toChar().code, stringKey.toInt())
                )
                // nextValue suspends until connectionState holds a value that passes the
                // predicate, so connect does not return while the session still reads as
                // disconnected.
                stateHolder.connectionState.nextValue { isNotDisconnectedState(it) }
            }
            null -> {
                // This path never passes the transport to attachTransport, so its channel is
                // closed here before the exception leaves.
                transport.channel.close()
                throw ThinClientConnectionException(
                    stateHolder.name
                            + decodeString(-1061667000 - -31155, -1061667000 - -(-31045).toChar().code, stringKey.toInt())
                )
            }
        }
        // onConnected runs only after the accepted branch, because both other branches throw.
        stateHolder.onConnected()
    }

    /**
     * The return type is Nothing because collecting a StateFlow never finishes normally; it ends
     * only when an exception is thrown or the coroutine is cancelled.
     */
    private suspend fun observeConnectionInfo(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing {
        coroutineScope {
            // Collection suspends while reconnect runs, and StateFlow conflates values, so
            // settings that change during an attempt are handled once, using the latest value,
            // after that attempt ends.
            connectionInfoFlow.collect { reconnect(it) }
        }
    }

    /**
     * An exception from connect skips the report and propagates out of collect, which ends
     * observeConnectionInfo.
     */
    private suspend fun reconnect(currentConnectionSettings: ConnectionSettings) {
        coroutineScope {
            val reconnectionDuration = measureTime {
                // connectionLifetimes.next() is called as the attempt starts, so the previous
                // attempt's transport lifetime ends before the new discovery begins.
                connect(connectionLifetimes.next(), currentConnectionSettings)
            }
            reportReconnectionSucceeded(reconnectionDuration)
        }
    }

    /**
     * The ping values are read when the report is made, not when the attempt started, and the
     * duration is cut to whole milliseconds; for example, 1.5 seconds is reported as 1500.
     */
    private fun reportReconnectionSucceeded(reconnectionDuration: Duration) {
        val pingTracker: ProtocolPingTracker = session.pingTracker
        // The literal true is passed as a fixed flag in every report this class sends.
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
            session.connectionInfo.sessionType,
            true,
            this.hostName,
            pingTracker.pingDirect.value,
            pingTracker.pingUiThread.value,
            reconnectionDuration.inWholeMilliseconds
        )
    }
}
